/*
 * Downloads the dealer's showroom package in the background. onPreExecute opens a progress dialog
 * and stores it in activity.progressDialog. doInBackground hands off to downloadInBackground,
 * which does the work by constructing DownloadTask and reading its status. onPostExecute hands off
 * to onDownloadResult on the UI thread, which closes that dialog and then either starts
 * ShowroomExtractTask or shows a message that matches the status. The status field is the one
 * value shared across these steps.
 */
package com.priteno.barriehonda.newvehicleshowroom;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.torrirel.logging.AppLogger;
import com.torrirel.utils.AppHelper;
import com.torrirel.utils.DownloadTask;
import com.priteno.barriehonda.R;

/**
 * Downloads the dealer package archive into the package directory. On success it starts
 * ShowroomExtractTask. A non-cancelable progress dialog stays up for the whole download.
 */
public class ShowroomDownloadTask extends AsyncTask<Integer,String,Integer> {
    /**
     * Stays 0 until downloadInBackground runs; onDownloadResult branches on this field, not on its
     * parameter.
     */
    int status = 0;
    final NewVehicleShowroomActivity activity;
    /**
     * Kept after the run, though only its status is read here.
     */
    DownloadTask downloader;

    public ShowroomDownloadTask(NewVehicleShowroomActivity activity){
        this.activity = activity;
    }

    /**
     * Runs on the worker thread. status is read right after DownloadTask is constructed, so it
     * reflects whatever the constructor did. It is kept in the field as well as returned.
     */
    protected Integer downloadInBackground(Integer... params){
        // Logs the client name, the version and the device details before the download begins.
        AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "doinback", "downloading file");
        // With dealer_name "abc", the remote file and the local name are both "abc_package.zip".
        // ShowroomExtractTask unzips and deletes that same name.
        downloader = new DownloadTask(activity,AppHelper.packageServerUrl+activity.getResources().getString(R.string.dealer_name)+"_package.zip",AppHelper.getPackageDirectory(activity),activity.getResources().getString(R.string.dealer_name)+"_package.zip");
        status = downloader.status;
        // Writes the status to standard output.
        System.out.println("return status == "+status);
        return status;
    }

    /**
     * The progress dialog is closed first so any message dialog below is not left behind it. The
     * status field and the parameter carry the same value.
     */
    protected void onDownloadResult(Integer result){
        // hide, cancel and dismiss are all called in turn, and the dialog ends dismissed.
        activity.progressDialog.hide();
        activity.progressDialog.cancel();
        activity.progressDialog.dismiss();
        // The branches compare status with the AppHelper constants in this order, and the first
        // equal one wins; each branch logs a tag that names the failure it reports.
        if(status == AppHelper.stateStart){
            AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On post execute", "Downloaded successfully");
            // Extraction starts only on stateStart. The new task opens its own dialog in its
            // onPreExecute.
            new ShowroomExtractTask(activity).execute(new String[0]);
        }else if(status == AppHelper.stateConnecting){
            // stateConnecting, stateReady, stateStopped and stateCancelled all show this same
            // connection message and differ only in the tag they log.
            AppHelper.showMessageDialog("Please check your internet connection.", activity);
            AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On post execute", "Unknown host exception");
        }else if(status == AppHelper.stateRunning) {
            AppHelper.showTitledDialog("Please check URL.", "Check URL", activity);
            AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On post execute", "Malformed URL exception");
        }else if(status == AppHelper.statePaused) {
            AppHelper.showMessageDialog("No space left on device.", activity);
            AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On post execute", "IO exception");
        }else if(status == AppHelper.stateReady) {
            AppHelper.showMessageDialog("Please check your internet connection.", activity);
            AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On post execute", "socket exception");
        }else if(status == AppHelper.stateStopped) {
            AppHelper.showMessageDialog("Please check your internet connection.", activity);
            AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On post execute", "exception");
        }else if(status == AppHelper.stateFinished) {
            // stateFinished reports that the file to download was not found.
            AppHelper.showMessageDialog("File Not found for Downloading.", activity);
            AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On post execute", "connection timeout exception");
        }else if(status == AppHelper.stateCancelled) {
            AppHelper.showMessageDialog("Please check your internet connection.", activity);
            AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On post execute", "socket time out exception");
        }else{
            // Reached by any status that equals none of the constants above.
            AppHelper.showMessageDialog("Failed to download Car Images.", activity);
            AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On post execute", "some other exception");
        }
    }

    /**
     * Passes the progress values to the base method, which has no effect by default in AsyncTask.
     */
    protected void handleProgress(String... progress){
        super.onProgressUpdate(progress);
    }


    @Override
    protected Integer doInBackground(Integer... params) {
        // Runs on the worker thread; the parameters are passed on, but the download reads none of
        // them.
        return this.downloadInBackground(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Runs on the UI thread, so the dialogs and the next task can be started from there.
        this.onDownloadResult(result);
    }
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On pre execute", "Downloadfile Async task");
        // onPreExecute runs on the UI thread before the download, so progressDialog is set before
        // onDownloadResult closes it.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Downloading content...");
        // Shown before setCancelable(false), so it is cancelable only until the next line runs;
        // both run on the UI thread before the download starts.
        activity.progressDialog.show();
        activity.progressDialog.setCancelable(false);
        // The dialog is already non-cancelable. The key listener also consumes search key presses.
        activity.progressDialog.setOnKeyListener(new DownloadKeyBlocker(this));
    }

    @Override
    protected void onProgressUpdate(String... values) {
        this.handleProgress(values);
    }
}
