/*
 * Stack of pending image requests shared by ImageLoader and PhotosLoader; the newest request is
 * popped first.
 */
package com.torrirel.utils;

import android.widget.ImageView;

import java.util.Stack;

class PhotoQueue
{
	final ImageLoader imageLoader;
    
    Stack<PhotoToLoad> photos;
    PhotoQueue(ImageLoader imageLoader){
  	  this.imageLoader = imageLoader;
    photos=new Stack<PhotoToLoad>();
}

    //removes all instances of this ImageView
    public void removeRequestsFor(ImageView imageView){
        // j moves on only when nothing is removed, since a removal shifts the next element into
        // slot j.
        for(int j=0 ; j< photos.size();){
            if(photos.get(j).imageView==imageView)
                photos.remove(j);
            else 
            	j++;
        }
    }
}
