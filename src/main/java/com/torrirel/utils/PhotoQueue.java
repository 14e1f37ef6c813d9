package com.torrirel.utils;

import android.widget.ImageView;

import java.util.Stack;

/**
 * Pending requests shared by the caller and the loader thread.
 */
class PhotoQueue
{
	final ImageLoader imageLoader;
    
    Stack photos;
    PhotoQueue(ImageLoader i){
  	  imageLoader = i;
    photos=new Stack();
}

    //removes all instances of this ImageView
    public void removeRequestsFor(ImageView i){
        for(int j=0 ; j< photos.size();){
            if(((PhotoToLoad)photos.get(j)).imageView==i)
                photos.remove(j);
            else 
            	j++;
        }
    }
}
