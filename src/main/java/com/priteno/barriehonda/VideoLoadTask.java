/*
 * Reads the video address held by the video activity, then on the UI thread either starts playback
 * in the activity's video view or shows a blocking dialog explaining why it cannot. The address
 * text is checked against a country-restriction message and against blank values. Each of these
 * leads to a dialog whose button closes the activity. Otherwise a PlaybackPreparedListener is
 * attached before the video is set and started, and that listener later hides the loading view
 * shown in onPreExecute.
 */
package com.priteno.barriehonda;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

/**
 * Takes the video address from the activity and starts playback, or tells the
 * user why the video can't be played.
 */
public class VideoLoadTask extends AsyncTask<Void, Void, Void> {

    final VideoActivity activity;
    /**
     * Starts out empty. It is replaced by the activity's value in the background step.
     */
    String videoUrl = "";

    public VideoLoadTask(VideoActivity activity) {
        this.activity = activity;

    }

    /**
     * Only copies the address from the activity. A failure is logged and leaves the empty default.
     */
    protected Void fetchVideoUrl(Void... params) {
        try {

            this.videoUrl = activity.videoUrl;

        } catch (Exception e) {
            Log.e("Login Soap Calling in Exception", e.toString());
        }
        return null;
    }


    protected void startPlayback(Void result) {
        super.onPostExecute(result);
        System.out.println("**********************" + videoUrl);
        try {
            // A null address skips both checks and goes straight to playback.
            if (videoUrl != null) {
                // The country restriction arrives as text in place of an address, and it only
                // matches when it names exactly this activity's videoName.
                if (videoUrl.contains("This " + activity.videoName
                        + " is not available in your country")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("This " + activity.videoName
                            + " is not available in your country").setCancelable(false)
                            .setPositiveButton(activity.getResources().getString(R.string.ok_button_text), new CountryBlockedClickListener(this));
                    AlertDialog alert = builder.create();
                    alert.show();
                    return;
                } else if (videoUrl.equals("") || videoUrl.equals(" ")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.videoName + " does not Exists.")
                            .setCancelable(false)
                            .setPositiveButton(activity.getResources().getString(R.string.ok_button_text), new MissingVideoClickListener(this));
                    AlertDialog alert = builder.create();
                    alert.show();
                    return;
                }
            }
            // The listener is attached before setVideo and start.
            this.activity.videoView.setPreparedListener(new PlaybackPreparedListener(this));
            this.activity.videoView.setVideo(videoUrl);
            this.activity.videoView.requestFocus();
            this.activity.videoView.start();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Stays visible until PlaybackPreparedListener hides it.
        this.activity.loadingView.setVisibility(View.VISIBLE);
               }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchVideoUrl(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        startPlayback(result);
    }
}
