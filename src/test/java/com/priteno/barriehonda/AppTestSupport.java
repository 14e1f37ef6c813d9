/*
 * Shared helpers for the Robolectric tests. The server helpers set AppHelper.packageServerUrl
 * before starting the server, so screens download from it. waitFor interleaves main-looper idling
 * with short sleeps so that results posted by background threads get delivered. The dialog helpers
 * build on waitFor and on ShadowAlertDialog's record of the latest dialog, and the list helpers
 * read the ListView with id listView of the given screen.
 */
package com.priteno.barriehonda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.torrirel.utils.AppHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.DealerServer;

/**
 * Starts the stand-in dealer server for a test, waits for the app's background work, and starts,
 * reads and taps the app's screens.
 */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/**
	 * Points the package downloads at the stand-in and starts it on its data.
	 */
	public static DealerServer startServer() throws IOException {
		return startServer(DealerServer.defaultDataDir());
	}

	public static DealerServer startServer(File dataDir) throws IOException {
		// Must be set before screens are built so their downloads go to the server's port.
		AppHelper.packageServerUrl = "http://localhost:" + DealerServer.PORT + "/package/";
		return DealerServer.start(dataDir);
	}

	/**
	 * A data folder holding only the given lines of one data file (header lines included).
	 */
	public static File dataWith(String fileName, String... lines) throws IOException {
		File dir = Files.createTempDirectory("data").toFile();
		// Joins with newlines and adds a final one, so dataWith(f, "# c", "A|B") writes "#
		// c\nA|B\n" in UTF-8.
		Files.write(new File(dir, fileName).toPath(), String.join("\n", lines).concat("\n").getBytes("UTF-8"));
		return dir;
	}

	/**
	 * Runs the main looper until the condition holds, while background tasks go on.
	 */
	public static void waitFor(BooleanSupplier condition) {
		// 20-second limit; a timeout fails the test with an AssertionError.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// Idling runs the tasks already posted to the main looper, then the 20 ms sleep gives
			// background threads time to post more.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One more idle after the condition holds runs tasks posted together with the change that
		// satisfied it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits for an alert dialog to show and returns its message.
	 */
	public static String waitForDialogMessage() {
		// Any latest dialog satisfies this, a progress dialog included; nextDialog skips those.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	/**
	 * Waits for a message dialog (not a progress one) and takes it off the record.
	 */
	public static AlertDialog nextDialog() {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clearing the record makes the next call wait for a newer dialog instead of returning
		// this one again.
		ShadowAlertDialog.reset();
		return dialog;
	}

	/**
	 * The text of the next message dialog (not a progress one), which is then taken off the record.
	 */
	public static String nextMessage() {
		return String.valueOf(shadowOf(nextDialog()).getMessage());
	}

	/**
	 * Builds the screen with the given intent and takes it through its start.
	 */
	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Builds the screen with an intent naming only its class and takes it through its start.
	 */
	public static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/**
	 * Builds the main menu and waits until its dealer load finished (its progress dialog closed).
	 */
	public static MainActivity startMainMenu() {
		// Uses a default intent, unlike start, and blocks until progressDialog stops showing,
		// which also happens when the load fails and an error dialog follows.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> !main.progressDialog.isShowing());
		return main;
	}

	private static ListAdapter listAdapter(Activity activity) {
		return ((ListView) activity.findViewById(R.id.listView)).getAdapter();
	}

	public static int rowCount(Activity activity) {
		return listAdapter(activity).getCount();
	}

	/**
	 * The view of the row at the given position of the screen's list.
	 */
	public static View row(Activity activity, int position) {
		// A null convertView and parent ask the adapter for a fresh row view rather than one
		// reused from the list.
		return listAdapter(activity).getView(position, null, null);
	}

	/**
	 * Taps the row at the given position of the screen's list and returns the intent it starts.
	 */
	public static Intent tapRow(Activity activity, int position) {
		// The click goes to the row's mainListItemLayout view, not through the ListView's
		// item-click path.
		row(activity, position).findViewById(R.id.mainListItemLayout).performClick();
		// Null if the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static GeoPoint geoPoint(double latitude, double longitude) {
		// Converts degrees to integer microdegrees, truncating: 1.5 becomes 1500000.
		return new GeoPoint((int) (latitude * 1000000), (int) (longitude * 1000000));
	}

	/**
	 * The number of markers the overlay draws on the map.
	 */
	public static int markersDrawn(Overlay overlay, MapView map) {
		int[] drawn = { 0 };
		// This Canvas only counts calls to the drawBitmap(bitmap, left, top, paint) overload, so
		// markers drawn any other way are not counted; the one-element array lets the anonymous
		// class change the count.
		overlay.draw(new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn[0]++;
			}
		}, map, false);
		return drawn[0];
	}

	/**
	 * Touches the map down and up at the given pixel.
	 */
	public static void tapMap(MapView map, int x, int y) {
		// Both events share one timestamp so the pair reads as an instant tap; the final idle runs
		// whatever the map posted in response.
		long now = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
