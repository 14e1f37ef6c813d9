/*
 * Shows remote images in image views through a memory cache, a file cache and one background
 * PhotosLoader thread. displayImage uses a cached bitmap at once; otherwise it shows the
 * placeholder and queues a request. The thread resolves the request through getBitmap, which tries
 * the cache file and downloads into it on a miss, then caches the bitmap and posts it to the view.
 * The newest request is served first.
 */
package com.torrirel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.priteno.barriehonda.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImageLoader {

	MemoryCache memoryCache=new MemoryCache();
	FileCache fileCache;
	final int placeholderResId = R.drawable.blank_image;
	PhotosLoader photosLoaderThread;
	PhotoQueue photoQueue;
	    
	public ImageLoader(Context context){
	       photoQueue=new PhotoQueue(this);
	       photosLoaderThread=new PhotosLoader(this);
	       photosLoaderThread.setPriority(Thread.NORM_PRIORITY-1); 
	       fileCache=new FileCache(context);
	    }
	    
	    

	    
	    /**
	     * Decodes in two reads: bounds only, then pixels with a power-of-two inSampleSize that
	     * keeps halving while both halves stay at least 150. E.g. 1000x600 halves to 500x300, then
	     * to 250x150, then stops, giving scale 4. A missing file yields null.
	     */
	    private Bitmap decodeFile(File f){
	        Bitmap b = null;
	        try {

	        	//Decode image size
	            BitmapFactory.Options o = new BitmapFactory.Options();
	            o.inJustDecodeBounds = true;
	            try (FileInputStream bounds = new FileInputStream(f)) {
	                BitmapFactory.decodeStream(bounds,null,o);
	            }
	            

	            //Find the correct scale value. It should be the power of 2.
	          final int REQUIRED_SIZE=150;
	            int width_tmp=o.outWidth, height_tmp=o.outHeight;
	            int scale=1;
	            while(true){
	                if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
	                    break;
	                width_tmp/=2;
	                height_tmp/=2;
	                scale*=2;
	            }

	            //Decode with inSampleSize
	            BitmapFactory.Options o2 = new BitmapFactory.Options();
	            o2.inSampleSize=scale;
	            try (FileInputStream pixels = new FileInputStream(f)) {
	                b = BitmapFactory.decodeStream(pixels,null,o2);
	            }
	            
	        } catch (IOException e) {
	        	b=null;
	        }
	        return b;
	    }

	    
	    
	    /**
	     * Callers must set the view's tag to url, because PhotosLoader only delivers the bitmap to
	     * a view that is still tagged with it.
	     */
	    public void displayImage(String url, Context ctx, ImageView imageView) {
	    	Bitmap bitmap=memoryCache.get(url);
	    	if(bitmap!=null)
	    	{
	    		imageView.setImageBitmap(bitmap);
	    	}
	    	else{
			queuePhoto(url, ctx, imageView);
	    	imageView.setImageResource(placeholderResId);
	    	}
			
	    }
	    
	    private void queuePhoto(String url, Context ctx, ImageView imageView)
	    {
	        photoQueue.removeRequestsFor(imageView);
	        PhotoToLoad p=new PhotoToLoad(this,url, imageView);
	        // Pushed and notified under the stack's own lock, the one PhotosLoader waits on, so a
	        // sleeping loader wakes for this request.
	        synchronized(photoQueue.photos){
	        	photoQueue.photos.push(p);
	            photoQueue.photos.notifyAll();
	        }
	        
	        // Started on the first request only; a Thread may be started once, hence the NEW
	        // check.
	        if(photosLoaderThread.getState()==Thread.State.NEW)
	            photosLoaderThread.start();
	    }

	    
	    
	     Bitmap getBitmap(String url) 
	    {
	        File f=fileCache.fileFor(url);
	        
	        Bitmap b = decodeFile(f);
	        if(b!=null)
	            return b;
	        
	        try {
	            Bitmap bitmap=null;
	            URL imageUrl = new URL(url);
	            try (InputStream is=imageUrl.openStream(); OutputStream os = new FileOutputStream(f)) {
	                StreamUtils.copyStream(is, os);
	            }
	            bitmap = decodeFile(f);
	            return bitmap;
	        } catch (Exception ex){
	           ex.printStackTrace();
	           return null;
	        }
	    }

	    

	   

	    
	    public void clear() {
	    	memoryCache.clear();
	        fileCache.clearCache();
	    }

	

}
