/*
 * Maps ids to bitmaps through soft references, so the garbage collector may drop a bitmap under
 * memory pressure; get then returns null, just as it does for an unknown id.
 */
package com.torrirel.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class MemoryCache {

	
	private HashMap<String, SoftReference<Bitmap>> cache=new HashMap<String, SoftReference<Bitmap>>();
	
	public Bitmap get(String id){
        if(!cache.containsKey(id))
            return null;
        SoftReference<Bitmap> ref=cache.get(id);
        return ref.get();
    }
	
	public void clear() {
        cache.clear();
    }
	 
	public void put(String id, Bitmap bitmap){
        cache.put(id, new SoftReference<Bitmap>(bitmap));
    }
	
}
