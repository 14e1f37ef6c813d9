package com.torrirel.utils;

import android.widget.ImageView;

/**
 * One pending request that pairs a URL with its target view.
 */
class PhotoToLoad
{
    
	final ImageLoader imageLoader;
	public PhotoToLoad(ImageLoader this$0,String u, ImageView i){imageLoader = this$0;
	{
		url=u; 
		imageView=i;
	}
}
    public String url;
    public ImageView imageView;
}
