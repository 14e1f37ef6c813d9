/*
 * Downloads one URL to a file with the Apache HTTP client and reports the outcome as an integer
 * status. download builds a client through createHttpClient and sets its timeouts. It streams the
 * response body to folder+name in 8192-byte chunks, updating progress and telling an optional
 * ProgressListener after each chunk. Every path sets status before it is returned: 1 on success, 7
 * on a 404, and a per-exception code otherwise, with any partly written file deleted and the event
 * logged through AppLogger.
 */
package com.torrirel.utils;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

import com.torrirel.logging.AppLogger;

public class FileDownloader {
	
	public int status=0;
	Context context;
	
	/**
	 * Content length from the response, negative when the server does not send one; the byte count
	 * is divided by it to give progress.
	 */
	public double totalSize;

	int bufferSize = 8192;

	/**
	 * Percent done after the last chunk, e.g. 4096 of 16384 bytes gives 25.
	 */
	public int progress;
	/**
	 * Set only by code in this package, as there is no setter; while it is null, progress is only
	 * printed.
	 */
	ProgressListener listener=null;
	public int download(String fileURL, String name, String folder,Context context) {
		
		try
		{  
			File f = new File(folder);
			
			if(!f.exists())
				f.mkdir();
			// Kept in the field so the catch blocks below can pass it to AppHelper.getDeviceInfo.
			this.context = context;
			HttpClient client = createHttpClient();
			HttpParams httpParams = client.getParams();
			// Connecting gives up after 3000 ms and a read may stall at most 5000 ms; these show
			// up as ConnectTimeoutException (8) and SocketTimeoutException (9).
			HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
			HttpConnectionParams.setSoTimeout(httpParams, 5000);
			HttpGet urlPath = new HttpGet(fileURL);
			
			HttpResponse response = client.execute(urlPath);
		
			// A 404 sets status 7 without writing any file.
			if(response.getStatusLine().getStatusCode() == 404)
			{
				status=7;
			}
			else{

			// Only 404 is singled out: any other status has its body saved and ends with status 1.
			HttpEntity httpEntity = response.getEntity();
			totalSize = response.getEntity().getContentLength();
			InputStream inputStream =  httpEntity.getContent();
			// No separator is added, so folder must end with one: "/sdcard/app/" plus "a.zip"
			// gives "/sdcard/app/a.zip".
			String path= folder+name;
			System.out.println("path to zip===="+path);
			File  file = new File(path);
			
			Header documentHeader = httpEntity.getContentType();
			System.out.println("zip file header==="+documentHeader.toString());
			FileOutputStream fileOut = new FileOutputStream(file);
			double downloadedSoFar = 0;
			

			
			System.out.println("total size" + totalSize);
			byte[] buffer = new byte[bufferSize];
			int bufferLength = 0; 
			AppHelper.getDeviceInfo(context);
			// read returns -1 at end of stream; each chunk is written before the counters move, so
			// progress never runs ahead of the file.
			while ( (bufferLength = inputStream.read(buffer)) > -1 ) {
				fileOut.write(buffer, 0, bufferLength); 
				downloadedSoFar = downloadedSoFar + bufferLength; 
				progress = (int) ((downloadedSoFar / totalSize) * 100);
				if(listener!=null){
					listener.onProgress(progress, totalSize);
				}

				System.out.println("progress==" + progress);
			} 
			fileOut.flush();
			fileOut.close();
			inputStream.close();
			
			status = 1;
			AppLogger.log(AppHelper.clientName,AppHelper.clientVersion,AppHelper.getDeviceInfo(context),"Download Completed","Successfully downloaded");
			}
		}
		catch (FileNotFoundException e) 
		{
			// On any failure the file at folder+name is removed if present, and a status
			// code is set and logged.
			File	file = new File(folder+name);
				if(file.exists())
					{
						file.delete();
					}
			
			e.printStackTrace();
			// A FileNotFoundException, e.g. when the output file cannot be opened, is reported
			// with the same 7 as a 404.
			status=7;
			AppLogger.log(AppHelper.clientName,AppHelper.clientVersion,AppHelper.getDeviceInfo(this.context),"Download Completed","FileNotFoundException"+AppHelper.stackTraceToString(e)); 

		}
		catch (UnknownHostException e) 
		{
			File	file = new File(folder+name);
				if(file.exists())
					file.delete();
			e.printStackTrace();
			status=2;
			AppLogger.log(AppHelper.clientName,AppHelper.clientVersion,AppHelper.getDeviceInfo(this.context),"Download Completed","UnknownHostException"+AppHelper.stackTraceToString(e));

			
		}
		catch (SocketException e) 
		{
			File	file = new File(folder+name);
				if(file.exists())
				{file.delete();}
			e.printStackTrace();
			status=3;
			AppLogger.log(AppHelper.clientName,AppHelper.clientVersion,AppHelper.getDeviceInfo(this.context),"Download Completed","SocketException"+AppHelper.stackTraceToString(e));
		}
		catch(java.net.SocketTimeoutException e){
			// SocketTimeoutException is not a SocketException, so it reaches this handler rather
			// than the one above.
			File	file = new File(folder+name);
				if(file.exists())
				{file.delete();}
			e.printStackTrace();
			status=9;
			AppLogger.log(AppHelper.clientName,AppHelper.clientVersion,AppHelper.getDeviceInfo(this.context),"Download Completed","SocketTimeoutException"+AppHelper.stackTraceToString(e)); 
		}
		catch (MalformedURLException e) 
		{
			File	file = new File(folder+name);
			if(file.exists())
				file.delete();
			e.printStackTrace();
			status=4;
			AppLogger.log(AppHelper.clientName,AppHelper.clientVersion,AppHelper.getDeviceInfo(this.context),"Download Completed","MalformedURLException"+AppHelper.stackTraceToString(e)); 
		}
		catch(org.apache.http.conn.ConnectTimeoutException e){
			File	file = new File(folder+name);
				if(file.exists())
					file.delete();
			e.printStackTrace();
			status=8;
			AppLogger.log(AppHelper.clientName,AppHelper.clientVersion,AppHelper.getDeviceInfo(this.context),"Download Completed","ConnectTimeoutException"+AppHelper.stackTraceToString(e)); 
		}
		catch (IOException e) 
		{
			File	file = new File(folder+name);
				if(file.exists())
					file.delete();
			e.printStackTrace();
			// Any other IOException, such as a read failing mid-stream, lands here as 5, because
			// the narrower types are caught first.
			status=5;
			AppLogger.log(AppHelper.clientName,AppHelper.clientVersion,AppHelper.getDeviceInfo(this.context),"Download Completed","IOException"+AppHelper.stackTraceToString(e)); 
		}
		catch(Exception e){
			File	file = new File(folder+name);
				if(file.exists())
					file.delete();
			e.printStackTrace();
			// Anything else, such as a runtime exception, also maps to 7.
			status=7;
			AppLogger.log(AppHelper.clientName,AppHelper.clientVersion,AppHelper.getDeviceInfo(this.context),"Download Completed","Exception"+AppHelper.stackTraceToString(e)); 
		}
		return status;
	}
	/**
	 * Builds a client that speaks HTTP/1.1 with a UTF-8 content charset, with http on port 80 and
	 * https on 443 behind a ThreadSafeClientConnManager; if any step throws, a DefaultHttpClient
	 * with default settings is returned instead.
	 */
	public HttpClient createHttpClient()
	{
	    HttpClient mHttpClient;
	    try {
	        // Default factory: validates server certificates and host names
	        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

	        HttpParams params = new BasicHttpParams();
	        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

	        SchemeRegistry registry = new SchemeRegistry();
	        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	        registry.register(new Scheme("https", sf, 443));

	        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

	        mHttpClient = new DefaultHttpClient(ccm, params);

	    } catch (Exception e) {
	        mHttpClient =  new DefaultHttpClient();
	    }
	    return mHttpClient;
	}
}
