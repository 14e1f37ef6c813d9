/*
 * Tests the radio and television lists and VideoActivity. The list tests read the media the server
 * holds for the dealer, check row texts and check the player intent a tap starts. The player test
 * passes a prepared MediaPlayer to the video view's prepared listener and then steps the main
 * looper clock to check times, play and pause, seeking, control hiding and the volume label. The
 * error tests run without a server or with data folders lacking the dealer or its media, and check
 * the message each list shows.
 */
package com.priteno.barriehonda;

import static com.priteno.barriehonda.AppTestSupport.nextDialog;
import static com.priteno.barriehonda.AppTestSupport.nextMessage;
import static com.priteno.barriehonda.AppTestSupport.row;
import static com.priteno.barriehonda.AppTestSupport.start;
import static com.priteno.barriehonda.AppTestSupport.text;
import static com.priteno.barriehonda.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.torrirel.utils.VolumeController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaTest extends ServerTest {

	/**
	 * Prefix that the lists' player URLs are expected to start with.
	 */
	static final String DATA = "http://localhost:8089/data";

	/** The player started with the extras a list's tap puts in. */
	static VideoActivity startPlayer(String url, String name) {
		return start(VideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
				.putExtra("videoUrl", url).putExtra("videoName", name));
	}

	/**
	 * Reads the next started intent, so it must be called right after the tap; if nothing was
	 * started the null intent throws a NullPointerException.
	 */
	static void assertOpensPlayer(Activity list, String url, String name) {
		Intent play = shadowOf(list).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(url, play.getStringExtra("videoUrl"));
		assertEquals(name, play.getStringExtra("videoName"));
	}

	static void assertListMessages(String radio, String television) {
		// Each list is started in turn; nextMessage waits for its message dialog and clears the
		// record, so the television check cannot see the radio dialog.
		start(RadioActivity.class);
		assertEquals(radio, nextMessage());
		start(TelevisionActivity.class);
		assertEquals(television, nextMessage());
	}

	static void idleSeconds(int seconds) {
		// Advances the main looper clock, running delayed tasks that fall due in that span,
		// without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void radioListsAudiosAndATapPlaysOne() throws Exception {
		server = AppTestSupport.startServer();
		RadioActivity radio = start(RadioActivity.class);
		waitFor(() -> !radio.progressDialog.isShowing());
		assertEquals(2, radio.adapter.getCount());
		View row = row(radio, 1);
		assertEquals("Weekend Sale", text(row, R.id.departmentName));
		// In radio rows the description is shown in the departmentPhoneNumber view.
		assertEquals("Everything about the weekend sales event.", text(row, R.id.departmentPhoneNumber));
		row.findViewById(R.id.mainListItemLayout).performClick();
		assertOpensPlayer(radio, DATA + "/audio/weekend.mp3", "Weekend Sale");
	}

	@Test
	public void televisionListsVideosWithThumbnailsAndATapOpensThePlayer() throws Exception {
		server = AppTestSupport.startServer();
		TelevisionActivity tv = start(TelevisionActivity.class);
		waitFor(() -> !tv.progressDialog.isShowing());
		assertEquals(2, tv.adapter.getCount());
		View row = row(tv, 0);
		assertEquals("Showroom Tour", text(row, R.id.mediaName));
		// The mediaDuration view holds the description, not a duration.
		assertEquals("A walk through our new showroom.", text(row, R.id.mediaDuration));
		ImageView thumb = row.findViewById(R.id.mediaThumbnail);
		int pixel = BitmapFactory.decodeFile("stubs/data/files/thumbs/showroom_tour.png").getPixel(1, 1);
		// Thumbnails load in the background, so the test waits until pixel (1,1) of the row's
		// image matches the thumbnail file.
		waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(1, 1) == pixel);
		row(tv, 1).findViewById(R.id.mainListItemLayout).performClick();
		assertOpensPlayer(tv, DATA + "/video/service_tips.mp4", "Service Tips");
	}

	@Test
	public void preparedPlayerShowsTimesTogglesSeeksHidesControlsAndShowsVolume() throws Exception {
		String url = DATA + "/video/showroom_tour.mp4";
		// Registers a 95000 ms duration for the URL so the shadow player can prepare it; 95
		// seconds formats as 01:35.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(95000, 0));
		VideoActivity video = startPlayer(url, "Showroom Tour");
		// Waits until the activity has given the video view this URI before driving the prepared
		// listener.
		waitFor(() -> url.equals(shadowOf(video.videoView).getVideoURIString()));
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(url);
		player.prepare();
		// Calls the activity's prepared listener directly with a player the test prepared, so the
		// later play and pause clicks act on that player.
		shadowOf(video.videoView).getOnPreparedListener().onPrepared(player);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("01:35", video.durationView.getText().toString());
		assertEquals("00:00 / ", video.timeView.getText().toString());
		assertEquals(View.INVISIBLE, video.loadingView.getVisibility());
		assertEquals(View.VISIBLE, video.controlsView.getVisibility());
		assertTrue(video.videoView.isPrepared());

		ImageView playPause = video.findViewById(R.id.playPause);
		playPause.performClick();
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.ic_media_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
		playPause.performClick();
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.ic_media_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());

		var seek = shadowOf(video.seekBar).getOnSeekBarChangeListener();
		seek.onStartTrackingTouch(video.seekBar);
		// Start, change to 30000 ms and stop replay a user drag; one second of looper time later
		// the time label reads 00:30.
		seek.onProgressChanged(video.seekBar, 30000, true);
		seek.onStopTrackingTouch(video.seekBar);
		idleSeconds(1);
		assertEquals("00:30 / ", video.timeView.getText().toString());
		// hideThreshold is in seconds: counting the second above, the controls are still visible
		// hideThreshold − 1 seconds after the seek and hidden by hideThreshold + 2.
		idleSeconds(video.hideThreshold - 2);
		assertEquals(View.VISIBLE, video.controlsView.getVisibility());
		idleSeconds(3);
		assertEquals(View.INVISIBLE, video.controlsView.getVisibility());
		// A touch anywhere on the activity brings the controls back.
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, video.controlsView.getVisibility());

		AudioManager audio = video.getSystemService(AudioManager.class);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The label is the music stream volume as a rounded percentage of its maximum, e.g. 7 of
		// 15 gives round(46.67) = 47%.
		assertEquals("Volume " + Math.round(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max) + "%",
				video.volumeView.getText().toString());
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
		idleSeconds(1);
		assertEquals("Volume 100%", video.volumeView.getText().toString());
		// A volume set through VolumeController reaches the label within a second as well: 0.5
		// reads 50%.
		VolumeController.getInstance().setVolume(0.5f);
		idleSeconds(1);
		assertEquals("Volume 50%", video.volumeView.getText().toString());
		VolumeController.getInstance().setVolume(1f);
		idleSeconds(1);
		assertEquals("Volume 100%", video.volumeView.getText().toString());

		playPause.performClick();
		// Playing from 00:30 for 70 seconds passes the 95-second end, so the player has stopped.
		idleSeconds(70);
		assertFalse(player.isPlaying());
		// Play after completion starts over; ten seconds later the seek bar shows more than 8 s
		// but never ahead of the player's position.
		playPause.performClick();
		idleSeconds(10);
		int shown = video.seekBar.getProgress();
		assertTrue(shown > 8000 && shown <= player.getCurrentPosition());
		// The time label is the seek bar's progress in whole seconds.
		assertEquals(video.formatTime(shown / 1000) + " / ", video.timeView.getText().toString());
	}

	@Test
	public void blockedOrEmptyAddressShowsItsMessageAndOkClosesThePlayer() {
		// Each case is {videoUrl, videoName}: text that is not a URL is shown as the message
		// itself, and an empty URL gives "<name> does not Exists.".
		String[][] cases = { { "This Showroom Tour is not available in your country", "Showroom Tour" },
				{ "", "Service Tips" } };
		for (String[] c : cases) {
			VideoActivity video = startPlayer(c[0], c[1]);
			AlertDialog dialog = nextDialog();
			assertEquals(c[0].isEmpty() ? c[1] + " does not Exists." : c[0], shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(video.isFinishing());
		}
	}

	@Test
	public void serverDownShowsNoConnection() {
		// No server is started in this test.
		assertListMessages("Failed to load Audios. No internet connection.", "Failed to load videos. No internet connection.");
	}

	@Test
	public void unknownDealerShowsServerMessage() throws Exception {
		server = AppTestSupport.startServer(AppTestSupport.dataWith("dealers.txt", "# only another dealer",
				"DID|Dname", "202|Lakeshore Motors"));
		// With only another dealer in the data, both lists show the server's not-found text for
		// dealer 101.
		assertListMessages("Dealer 101 not found.", "Dealer 101 not found.");
	}

	@Test
	public void dealerWithoutMediaShowsNotFound() throws Exception {
		// Media files with only a comment and the header, plus the default dealers file copied in,
		// so the dealer exists but has no audios or videos.
		File data = AppTestSupport.dataWith("audios.txt", "# none for 101", "DID|DAname|DAdescription|DAfileName");
		Files.write(new File(data, "videos.txt").toPath(),
				"# none for 101\nDID|DTVname|DTVdescription|DTVthumbnail|DTVfileName\n".getBytes("UTF-8"));
		Files.copy(new File("stubs/data/dealers.txt").toPath(), new File(data, "dealers.txt").toPath());
		server = AppTestSupport.startServer(data);
		assertListMessages("Audios not found.", "Videos not found.");
	}
}
