/*
 * Downloads the zipped rotation images for CarRotateActivity's modelFolder on a background thread,
 * with a progress dialog shown meanwhile. onPreExecute creates the dialog on the activity.
 * doInBackground builds a DownloadTask and returns its status. onPostExecute closes the dialog and
 * either starts CarRotateExtractTask or shows a message chosen by the status.
 */
package com.priteno.barriehonda.newvehicleshowroom;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.torrirel.logging.AppLogger;
import com.torrirel.utils.AppHelper;
import com.torrirel.utils.DownloadTask;

public class CarImageDownloadTask extends AsyncTask<Integer,String,Integer>{
	
	
	/**
	 * Kept after the background step; status holds a copy of its status field.
	 */
	DownloadTask downloader;
	int status=0;
	final CarRotateActivity activity;
	
	public CarImageDownloadTask(CarRotateActivity activity) {
		this.activity=activity;
	}
	
	protected Integer downloadInBackground(Integer... params) {
		AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,AppHelper.getDeviceInfo(activity), "doinback", "downloading file");
		// The URL and the file name both come from modelFolder. For example, "sedan" gives
		// packageServerUrl + "sedan.zip", saved as "sedan.zip" in the cars directory. modelFolder
		// must be set before execute() is called. The status is read as soon as the constructor
		// returns.
		downloader=new DownloadTask(activity, AppHelper.packageServerUrl+activity.modelFolder+".zip",AppHelper.getCarsDirectory(activity),activity.modelFolder+".zip");
				status=downloader.status;
				System.out.println("return status == "+status);
				return status;
	}
	
	/**
	 * Runs on the UI thread through onPostExecute. Statuses are compared in the order shown.
	 * Several failure statuses share the "check your internet connection" message and differ only
	 * in the logged text.
	 */
	protected void onDownloadResult(Integer status) {
		activity.progressDialog.hide();
		activity.progressDialog.cancel();
		activity.progressDialog.dismiss();
		// Only stateStart leads on, handing the activity to CarRotateExtractTask.
		if(status==AppHelper.stateStart){
			AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,AppHelper.getDeviceInfo(activity), "On post execute", "Downloaded successfully");
			new CarRotateExtractTask(activity).execute();
		}else if(status==AppHelper.stateConnecting){
			AppHelper.showMessageDialog("Please check your internet connection.",activity);
			AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,AppHelper.getDeviceInfo(activity), "On post execute", "Unknown host exception");
		}else if(status==AppHelper.stateRunning){
			AppHelper.showTitledDialog("Please check URL.","Check URL",activity);
			AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,AppHelper.getDeviceInfo(activity), "On post execute", "Malformed URL exception");
		}else if(status==AppHelper.statePaused){
			AppHelper.showMessageDialog("No space left on device.",activity);
			AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,AppHelper.getDeviceInfo(activity), "On post execute", "IO exception");
		}else if(status==AppHelper.stateReady){
			AppHelper.showMessageDialog("Please check your internet connection.",activity);
			AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,AppHelper.getDeviceInfo(activity), "On post execute", "socket exception");
		}else if(status==AppHelper.stateStopped){
			AppHelper.showMessageDialog("Please check your internet connection.",activity);
			AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,AppHelper.getDeviceInfo(activity), "On post execute", "exception");
		}else if(status==AppHelper.stateFinished){
			AppHelper.showMessageDialog("File Not found for Downloading.",activity);
			AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,AppHelper.getDeviceInfo(activity), "On post execute", "connection timeout exception");
		}else if(status==AppHelper.stateCancelled){
			AppHelper.showMessageDialog("Please check your internet connection.",activity);
			AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,AppHelper.getDeviceInfo(activity), "On post execute", "socket time out exception");
		}else{
			// Any status that matches none of the constants above ends here.
			AppHelper.showMessageDialog("Failed to download Car Images.",activity);
			AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,AppHelper.getDeviceInfo(activity), "On post execute", "some other exception");
		}  
	}
	@Override
	protected Integer doInBackground(Integer... params) {
		return downloadInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		onDownloadResult(result);
	}
	
	/**
	 * Forwards to AsyncTask's base onProgressUpdate, which does nothing, so progress strings have
	 * no visible effect.
	 */
	protected void handleProgress(String... progress) {
	    super.onProgressUpdate(progress);
	  }
	
	@Override
	protected void onProgressUpdate(String... progress) {
		handleProgress(progress);
	}
	
	@Override
	protected void onPreExecute() {	
		super.onPreExecute();
		AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,AppHelper.getDeviceInfo(activity), "On pre execute", "Downloadfile Async task");
		// The dialog is stored on the activity because onDownloadResult closes it through that
		// field.
		activity.progressDialog=new ProgressDialog(activity);
		activity.progressDialog.setMessage("Downloading content...");
		activity.progressDialog.show();
		// setCancelable(false) keeps Back and outside touches from dismissing the dialog. Key
		// events also go to a CarRotateKeyBlocker that holds this task.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setOnKeyListener(new CarRotateKeyBlocker(this));
	}
}
