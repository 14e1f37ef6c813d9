package com.torrirel.utils;

import android.content.Context;

import java.io.File;

/**
 * Disk cache for downloaded images.
 */
public class FileCache {
	
	 private File cacheDir;
	    
	    public FileCache(Context context){
	        //Find the dir to save cached images
	        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
	            cacheDir=new File(android.os.Environment.getExternalStorageDirectory(),"listBackup");
	        else
	            cacheDir=context.getCacheDir();
	        // mkdirs also creates any missing parent folders.
	        if(!cacheDir.exists())
	            cacheDir.mkdirs();
	    }
	    
	    public File fileFor(String url){
	        //Cached files are named by the URL's hash code
	        String filename=String.valueOf(url.hashCode());
	        File f = new File(cacheDir, filename);
	        return f;
	        
	    }
	    
	    /**
	     * Deletes the files directly inside cacheDir; a folder that still has contents is left in
	     * place.
	     */
	    public void clearCache(){
	        File[] files=cacheDir.listFiles();
	        // null when the folder could not be made or read: nothing to delete.
	        if(files==null)
	            return;
	        for(File f:files)
	            f.delete();
	    }

}
