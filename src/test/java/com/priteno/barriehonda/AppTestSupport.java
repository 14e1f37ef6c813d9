package com.priteno.barriehonda;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.torrirel.utils.AppHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.DealerServer;

/**
 * Starts the stand-in dealer server for a test and waits for the app's background work.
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
		AppHelper.packageServerUrl = "http://localhost:" + DealerServer.PORT + "/package/";
		return DealerServer.start(dataDir);
	}

	/**
	 * A data folder holding only the given lines of one data file (header lines included).
	 */
	public static File dataWith(String fileName, String... lines) throws IOException {
		File dir = Files.createTempDirectory("data").toFile();
		Files.write(new File(dir, fileName).toPath(), String.join("\n", lines).concat("\n").getBytes("UTF-8"));
		return dir;
	}

	/**
	 * Runs the main looper until the condition holds, while background tasks go on.
	 */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits for an alert dialog to show and returns its message.
	 */
	public static String waitForDialogMessage() {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return String.valueOf(shadowOf(dialog).getMessage());
	}
}
