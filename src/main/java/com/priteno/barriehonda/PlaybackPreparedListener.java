/*
 * Runs once the video view reports the video is prepared. It fills the player controls, starts the
 * once-per-second progress loop and hands the media player to the shared volume controller.
 */
package com.priteno.barriehonda;

import android.view.View;
import android.widget.ImageView;

import com.torrirel.utils.VideoPreparedListener;
import com.torrirel.utils.VolumeController;

class PlaybackPreparedListener implements VideoPreparedListener {

    final VideoLoadTask loadTask;

    PlaybackPreparedListener(VideoLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onPrepared() {


        // The duration is kept in the same units as the playback position. The labels divide both
        // by 1000 to show seconds, while the seek bar uses the raw values, the same way
        // VideoProgressUpdater sets its progress.
        loadTask.activity.duration = loadTask.activity.videoView.getVideoDuration();
        ((ImageView) loadTask.activity.findViewById(R.id.playPause)).setImageResource(R.drawable.ic_media_pause);
        loadTask.activity.durationView.setText(loadTask.activity.formatTime(loadTask.activity.duration / 1000));
        loadTask.activity.timeView.setText(loadTask.activity.formatTime(loadTask.activity.videoView.getPlaybackPosition() / 1000) + " / ");
        loadTask.activity.loadingView.setVisibility(View.INVISIBLE);
        loadTask.activity.seekBar.setMax(loadTask.activity.duration);
        loadTask.activity.controlsView.setVisibility(View.VISIBLE);
        // Resetting the counter keeps the newly shown controls visible for hideThreshold ticks of
        // the updater before it hides them.
        loadTask.activity.elapsedSeconds = 0;
        // Starts the update loop, which then reposts itself every second.
        loadTask.activity.handler.post(loadTask.activity.progressUpdater);

        // The controller is first given the activity and this player, then the activity is added
        // as a listener, and only then does monitoring start.
        VolumeController.getInstance().init(loadTask.activity, loadTask.activity.videoView.getMediaPlayer());
        VolumeController.getInstance().addListener(loadTask.activity);
        VolumeController.getInstance().startMonitoring();

    }
}
