/*
 * Runs a whole download inside its constructor, on the calling thread: it makes the target folder,
 * hands url, name and folder to FileDownloader, and keeps the returned code in status. Exceptions
 * are printed and logged through AppLogger, and status then stays at 0.
 */
package com.torrirel.utils;

import android.content.Context;

import java.io.File;

import com.torrirel.logging.AppLogger;

public class DownloadTask {

	private static int SUCCESS = 1;
	public int resultCode = 0;
	public int status=0;
	String url,folder;
	Context context;
	int downloadResult=0;
	public DownloadTask() {
		resultCode=0;
		
	}
	
	public DownloadTask(Context context,String url,String folder,String name) {
		this.context=context;
		this.url = url;
		this.folder = folder;
		new File(folder).mkdir();
		try
		{
		try
		{
		FileDownloader downloader = new FileDownloader();
		downloadResult = downloader.download(url, name, folder,context);
		  // Code 1 is success, and any other FileDownloader code is copied as it is, so both
		  // branches end up storing downloadResult.
		  if(downloadResult==SUCCESS)
		  status = SUCCESS;
		  else
			  status=downloadResult;
	 
		}
		catch(Exception e){
			AppLogger.log(AppHelper.clientName,AppHelper.clientVersion,AppHelper.getDeviceInfo(context),"Exception",AppHelper.stackTraceToString(e));
			e.printStackTrace();
		}
		}
		catch(Exception e){
			e.printStackTrace();
			AppLogger.log(AppHelper.clientName,AppHelper.clientVersion,AppHelper.getDeviceInfo(context),"Exception",AppHelper.stackTraceToString(e));

		}
		
		
	}
	
}
