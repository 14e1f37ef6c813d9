/*
 * Unzips a car model's archive into the cars directory in the background, then deletes the archive
 * and shows the rotation view, or reports failure. onPreExecute runs first on the UI thread: it
 * puts a new non-cancelable progress dialog on the activity's shared progressDialog field and
 * creates the extractor that extractArchive then uses on the worker thread. onPostExecute passes
 * the status to onExtractResult, which closes that dialog on both outcomes.
 */
package com.priteno.barriehonda.newvehicleshowroom;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.torrirel.logging.AppLogger;
import com.torrirel.utils.AppHelper;
import com.torrirel.utils.ZipExtractor;

import java.io.File;

public class CarRotateExtractTask extends AsyncTask<String,Integer,Integer> {

     final CarRotateActivity activity;
     ZipExtractor extractor;

    public CarRotateExtractTask(CarRotateActivity activity){
        this.activity = activity;
    }

    protected Integer extractArchive(String... params){
        // Stays stateStopped unless unzip returns without throwing; any exception is printed and
        // reported as failure.
        int returnReqStatus = AppHelper.stateStopped;
        try{
            extractor.unzip(activity.modelFolder+".zip",AppHelper.getCarsDirectory(activity),AppHelper.getCarsDirectory(activity));
            returnReqStatus = AppHelper.stateStart;
        }catch(Exception e){
            e.printStackTrace();
        }
        return returnReqStatus;
    };

    protected void onExtractResult(Integer result){
        if(result == AppHelper.stateStart){
            AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On post execute", "succesfully extracted file");
            // The archive is deleted only after a successful unzip, so a failed run leaves it in
            // place.
            new File(AppHelper.getCarsDirectory(activity)+activity.modelFolder+".zip").delete();
            activity.progressDialog.hide();
            activity.progressDialog.cancel();
            activity.progressDialog.dismiss();
            activity.loadRotationView();
        }else{
            AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On post execute", "failed to extract file");
            activity.progressDialog.hide();
            activity.progressDialog.cancel();
            activity.progressDialog.dismiss();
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
        // Not cancelable, so the back key can't dismiss it while the worker thread runs.
        activity.progressDialog.setCancelable(false);
        extractor = new ZipExtractor(activity);
        AppLogger.log(AppHelper.clientName, AppHelper.clientVersion, AppHelper.getDeviceInfo(activity), "On pre execute", "extractFile async task");
    }
}
