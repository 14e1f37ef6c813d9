/*
 * Drives the app end to end under Robolectric and prints what it finds instead of asserting. It
 * starts the dealer server, builds the launcher activity named by the manifest's launch intent,
 * and advances the main looper three seconds so the splash starts its next activity. It then
 * builds MainActivity from that intent, waits for the dealer load and the logo download, and
 * prints the dealer name, the logo state and the menu rows. The server is stopped in finally even
 * when a step throws.
 */
package com.priteno.barriehonda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torrirel.utils.Options;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.DealerServer;

/**
 * The README's start command: does the host's part. Starts the stand-in dealer server, launches
 * the app from the launcher activity of its manifest, lets the main menu load the dealer, and
 * prints what it shows. Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		DealerServer server = AppTestSupport.startServer();
		try {
			Context context = RuntimeEnvironment.getApplication();
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity splash = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			Intent next = shadowOf(splash).getNextStartedActivity();
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			AppTestSupport.waitFor(() -> !main.progressDialog.isShowing());
			// Pixel (1,1) of the blank image is the reference: the logo counts as loaded once the
			// view's pixel there differs from it.
			int placeholder = BitmapFactory.decodeResource(main.getResources(), R.drawable.blank_image).getPixel(1, 1);
			long end = System.currentTimeMillis() + 10000;
			// Polls for up to 10 seconds; on timeout it carries on and reports the logo as not set
			// rather than failing.
			while (logoPixel(main) == placeholder && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				// The sleep gives the background download thread time to post its result between
				// looper idles.
				Thread.sleep(50);
			}
			System.out.println("Launched " + splash.getClass().getSimpleName() + ", now on "
					+ main.getClass().getSimpleName());
			System.out.println("Dealer: " + main.application.dealerData.getName());
			System.out.println("Logo set: " + (logoPixel(main) != placeholder ? "yes" : "no")
					+ " (" + main.application.dealerData.getLogoUrl() + ")");
			ListAdapter rows = ((ListView) main.findViewById(R.id.listView)).getAdapter();
			for (int i = 0; i < rows.getCount(); i++) {
				System.out.println("  " + ((Options) rows.getItem(i)).text);
			}
		} finally {
			server.stop();
		}
	}

	private static int logoPixel(MainActivity main) {
		// Assumes the view holds a BitmapDrawable; any other drawable makes the cast throw.
		return ((BitmapDrawable) main.dealerView.getDrawable()).getBitmap().getPixel(1, 1);
	}
}
