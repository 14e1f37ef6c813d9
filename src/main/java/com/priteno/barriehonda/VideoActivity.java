/*
 * Full-screen player: onCreate reads the "videoUrl" and "videoName" extras written by playIntent,
 * binds the controls, hides them and starts VideoLoadTask. A touch on the screen shows the
 * controls and resets elapsedSeconds, while the play/pause button, the seek bar and the volume
 * callback act on the ShiftAutoVideoPlayer. progressUpdater is posted through handler one second
 * ahead, and onDestroy removes it before it stops volume monitoring and playback.
 */
package com.priteno.barriehonda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torrirel.utils.DealerInfo;
import com.torrirel.utils.ShiftAutoVideoPlayer;
import com.torrirel.utils.VolumeController;
import com.torrirel.utils.VolumeListener;

/**
 * Plays one video or audio of the dealer, with play/pause, seek bar, elapsed time and volume.
 */
public class VideoActivity extends Activity implements VolumeListener, View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	String videoUrl;
	String videoName;
	ShiftAutoVideoPlayer videoView;
	int duration;
	TextView durationView;
	TextView timeView;
	View loadingView;
	SeekBar seekBar;
	View controlsView;
	TextView volumeView;
	/**
	 * Seconds since the controls were last shown; they hide at hideThreshold.
	 */
	int elapsedSeconds;
	int hideThreshold = 5;
	/**
	 * True only between onStartTrackingTouch and onStopTrackingTouch, that is, while the user
	 * drags the seek bar.
	 */
	boolean controlsLocked;
	/**
	 * Created when the activity is constructed on the UI thread, so the runnables posted to it run
	 * on that thread.
	 */
	Handler handler = new Handler();
	VideoProgressUpdater progressUpdater = new VideoProgressUpdater(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_activity);
		videoUrl = getIntent().getStringExtra("videoUrl");
		videoName = getIntent().getStringExtra("videoName");
		videoView = (ShiftAutoVideoPlayer) findViewById(R.id.videoView);
		durationView = (TextView) findViewById(R.id.duration);
		timeView = (TextView) findViewById(R.id.time);
		loadingView = findViewById(R.id.loading);
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		controlsView = findViewById(R.id.controls);
		volumeView = (TextView) findViewById(R.id.volume);
		// The controls start hidden; the first touch on the screen shows them.
		controlsView.setVisibility(View.INVISIBLE);
		findViewById(R.id.playPause).setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		new VideoLoadTask(this).execute(new Void[0]);
	}

	/**
	 * Opens the player on a row of the radio or television list; phone holds the file's URL.
	 */
	static Intent playIntent(Context context, DealerInfo media) {
		Intent intent = new Intent(context, VideoActivity.class);
		// These keys must match the ones onCreate reads.
		intent.putExtra("videoUrl", media.phone);
		intent.putExtra("videoName", media.name);
		return intent;
	}

	/**
	 * Minutes and seconds, e.g. 95 gives "01:35".
	 */
	String formatTime(int seconds) {
		// Hours are not split out: 3725 gives "62:05".
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.playPause) {
			// The icon is chosen from isPlaying after the toggle: pause while playing, play while
			// paused.
			videoView.togglePlayPause();
			((ImageView) v).setImageResource(videoView.isPlaying() ? R.drawable.ic_media_pause
					: R.drawable.ic_media_play);
			// Resets the auto-hide count, as a touch on the screen does.
			elapsedSeconds = 0;
			// A chain that ended with the playback starts again with it.
			handler.removeCallbacks(progressUpdater);
			// Removing first leaves a single pending updater, so repeated taps do not start
			// parallel chains that tick more often than once a second.
			handler.postDelayed(progressUpdater, 1000);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the first contact of a touch counts; moves and releases go straight to the base
		// class.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			controlsView.setVisibility(View.VISIBLE);
			elapsedSeconds = 0;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onVolumeChanged(float newVolume) {
		// newVolume is a fraction from 0 to 1: 0.456 becomes 45.6, which rounds to "Volume 46%".
		volumeView.setText("Volume " + Math.round(newVolume * 100) + "%");
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Changes made from code arrive with fromUser false and are not sent back to the player,
		// so moving the bar from code does not seek.
		if (fromUser) {
			videoView.seekPlayback(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		controlsLocked = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		controlsLocked = false;
		// The auto-hide count starts again when the drag ends, which gives the full hideThreshold
		// seconds after release.
		elapsedSeconds = 0;
	}

	@Override
	protected void onDestroy() {
		// Removed first so that no tick runs against the views of a finished activity; playback is
		// stopped before super.onDestroy.
		handler.removeCallbacks(progressUpdater);
		VolumeController.getInstance().stopMonitoring();
		videoView.stopPlayback();
		super.onDestroy();
	}
}
