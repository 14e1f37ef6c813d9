package com.torrirel.utils;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Background thread that serves requests from the shared photo stack until it is interrupted.
 */
class PhotosLoader extends Thread {
	final ImageLoader imageLoader;
	
    PhotosLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}
	@Override
	public void run() {
        try {
        	
            while(true){
                //thread waits until there are images in the 
                //queue to be retrieved
                synchronized(imageLoader.photoQueue.photos){
                    // Sleeps until queuePhoto pushes a request and calls notifyAll; the check is
                    // made under the same lock, so a push cannot slip in before the wait.
                    if(imageLoader.photoQueue.photos.size()==0)
                        imageLoader.photoQueue.photos.wait();
                }
                
                //When we have images to be loaded
                if(imageLoader.photoQueue.photos.size()!=0){
                    PhotoToLoad photoToLoad;
                    synchronized(imageLoader.photoQueue.photos){
                        // The stack is last in, first out, so the newest request is loaded first.
                        photoToLoad=imageLoader.photoQueue.photos.pop();
                    }
                   
                    Bitmap bmp = imageLoader.getBitmap(photoToLoad.url);
                    // A null result is cached too, so later lookups for that URL also return null.
                    imageLoader.memoryCache.put(photoToLoad.url, bmp);
                    
                    Object tag=photoToLoad.imageView.getTag();
                    
                    //Only display if the view is still tagged with this URL
                    if(tag!=null && ((String)tag).equals(photoToLoad.url)){
                    	
                        BitmapDisplayer bd=new BitmapDisplayer(imageLoader,bmp, photoToLoad.imageView);
                        
                        //display the image on the UI thread
                        Activity a=(Activity)photoToLoad.imageView.getContext();
                        a.runOnUiThread(bd);  
                                              
                    }
                    
                    
                }
                
                if(Thread.interrupted())
                    break;
            }
        } catch (InterruptedException e) {}
    }
}
