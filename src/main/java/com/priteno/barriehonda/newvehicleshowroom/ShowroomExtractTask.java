/*
 * Runs the unzip on a worker thread between two UI-thread steps that share state with the
 * activity. onPreExecute replaces activity.progressDialog with a non-cancelable dialog and creates
 * the extractor, which extractArchive relies on being set before doInBackground starts.
 * onExtractResult closes that same dialog on success and on failure; only success deletes the
 * archive and calls loadVehicles.
 */
package com.priteno.barriehonda.newvehicleshowroom;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.torrirel.logging.AppLogger;
import com.torrirel.utils.AppHelper;
import com.torrirel.utils.ZipExtractor;
import com.priteno.barriehonda.R;

import java.io.File;

/**
 * Unpacks the dealer package archive into the package directory, deletes it, and then reloads the
 * vehicle list. ShowroomDownloadTask starts this task after a successful download.
 */
public class ShowroomExtractTask extends AsyncTask<String,Integer,Integer> {

    final NewVehicleShowroomActivity activity;
    ZipExtractor extractor;

    public ShowroomExtractTask(NewVehicleShowroomActivity activity){
        this.activity = activity;
    }

    protected Integer extractArchive(String... params){
        // Failure is the default; any exception thrown by unzip is printed and leaves
        // stateStopped, and stateStart is set only after unzip returns.
        int returnReqStatus = AppHelper.stateStopped;
        try{
            // The name must match the one ShowroomDownloadTask saved, which is dealer_name
            // followed by "_package.zip".
            extractor.unzip(activity.getResources().getString(R.string.dealer_name)+"_package.zip",AppHelper.getPackageDirectory(activity),AppHelper.getPackageDirectory(activity));
            returnReqStatus = AppHelper.stateStart;
        }catch(Exception e){
            e.printStackTrace();
        }
        return returnReqStatus;
    };

    protected void onExtractResult(Integer result){
        // Unboxes result for the comparison against the int status constant.
        if(result == AppHelper.stateStart){
            AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On post execute", "succesfully extracted file");
            // The path joins the package directory string with the same archive name used for the
            // unzip, so both must stay in step.
            new File(AppHelper.getPackageDirectory(activity)+activity.getResources().getString(R.string.dealer_name)+"_package.zip").delete();
            activity.progressDialog.hide();
            activity.progressDialog.cancel();
            activity.progressDialog.dismiss();
            activity.loadVehicles();
        }else{
            AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On post execute", "failed to extract file");
            activity.progressDialog.hide();
            activity.progressDialog.cancel();
            activity.progressDialog.dismiss();
            // The archive is kept on this path; only the error dialog is shown and the list is not
            // reloaded.
            AppHelper.showMessageDialog("Unable to extract car images.", activity);
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        return this.extractArchive(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        this.onExtractResult(result);
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Extracting content...");
        activity.progressDialog.show();
        activity.progressDialog.setCancelable(false);
        extractor = new ZipExtractor(activity);
        AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On pre execute", "extractFile async task");
    }
}
