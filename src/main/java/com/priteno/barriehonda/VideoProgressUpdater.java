/*
 * Runs once a second on the activity's handler while the video plays. It updates the time label
 * and the seek bar, and auto-hides the controls after a run of ticks. It stops by not reposting
 * itself.
 */
package com.priteno.barriehonda;

import android.view.View;

/**
 * Updates the progress of the video.
 */
class VideoProgressUpdater implements Runnable {

    final VideoActivity activity;

    VideoProgressUpdater(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // When the activity is finishing or playback has stopped, nothing is reposted, so the
            // loop ends until something posts it again.
            if (!activity.isFinishing() && !activity.videoView.isPlaybackStopped()) {
                activity.timeView.setText(activity.formatTime(activity.videoView.getPlaybackPosition() / 1000) + " / ");
                activity.seekBar.setProgress(activity.videoView.getPlaybackPosition());
                // elapsedSeconds counts ticks up to hideThreshold and then stops. For example,
                // with a threshold of 5, ticks one to five raise it to 5, and the sixth tick hides
                // the controls unless they are locked.
                if (activity.elapsedSeconds >= activity.hideThreshold
                        && activity.controlsView.getVisibility() == View.VISIBLE
                        && !activity.controlsLocked) {
                    activity.controlsView.setVisibility(View.INVISIBLE);
                } else if (activity.elapsedSeconds < activity.hideThreshold) {
                    activity.elapsedSeconds++;
                }
                // Reposting from inside run is what keeps the loop going at one-second intervals.
                activity.handler.postDelayed(this, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
