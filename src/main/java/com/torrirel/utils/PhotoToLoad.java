/*
 * One pending request: the URL to fetch and the image view that should receive it.
 */
package com.torrirel.utils;

import android.widget.ImageView;

class PhotoToLoad
{
    
	final ImageLoader imageLoader;
	public PhotoToLoad(ImageLoader imageLoader,String url, ImageView imageView){this.imageLoader = imageLoader;
		this.url=url; 
		this.imageView=imageView;
}
    public String url;
    public ImageView imageView;
}
