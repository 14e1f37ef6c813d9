/*
 * Runnable, posted by PhotosLoader to the UI thread, that puts the bitmap into its view, or the
 * loader's placeholder drawable when loading gave null.
 */
package com.torrirel.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BitmapDisplayer implements Runnable
{
    Bitmap bitmap;
    ImageView imageView;
	final ImageLoader imageLoader;
    public BitmapDisplayer(ImageLoader imageLoader, Bitmap bitmap, ImageView imageView){this.imageLoader = imageLoader;this.bitmap=bitmap;this.imageView=imageView;}
    @Override
    public void run()
    {
        if(bitmap!=null)
            imageView.setImageBitmap(bitmap);
        else
            imageView.setImageResource(imageLoader.placeholderResId);
    }
}
