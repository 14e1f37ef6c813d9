package com.priteno.barriehonda.scanner;

import static com.priteno.barriehonda.AppTestSupport.start;
import static com.priteno.barriehonda.AppTestSupport.text;
import static com.priteno.barriehonda.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ServerTest;
import com.priteno.barriehonda.scanner.camera.provider.GingerbreadCameraProvider;
import com.priteno.barriehonda.scanner.platform.PlatformImplementation;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest extends ServerTest {

	/**
	 * Opens the scanner from the main menu's last row, creates its preview surface, and hands the
	 * camera one frame, holding the given barcode unless it is null.
	 */
	NormalScannerActivity scan(BarcodeFormat format, String barcode) throws Exception {
		NormalScannerActivity scanner = start(NormalScannerActivity.class, openFromMenu(12));
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(
				(SurfaceView) scanner.findViewById(R.id.previewView)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Camera.Size size = scanner.camera.getParameters().getPreviewSize();
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 0xff);
		if (barcode != null) {
			BitMatrix bars = new MultiFormatWriter().encode(barcode, format, size.width, size.height);
			for (int y = 0; y < size.height; y++) {
				for (int x = 0; x < size.width; x++) {
					frame[y * size.width + x] = bars.get(x, y) ? 0 : (byte) 0xff;
				}
			}
		}
		shadowOf(scanner.camera).invokePreviewCallback(frame);
		waitFor(() -> !scanner.decoding);
		return scanner;
	}

	@Test
	public void previewFrameWithBarcodeShowsItsTitleAndContents() throws Exception {
		NormalScannerActivity scanner = scan(BarcodeFormat.EAN_13, "5901234123457");
		assertEquals(scanner.getString(R.string.result_text), text(scanner, R.id.resultTitle));
		assertEquals("5901234123457", text(scanner, R.id.resultContents));
	}

	@Test
	public void frameWithoutBarcodeShowsNothing() throws Exception {
		NormalScannerActivity scanner = scan(null, null);
		assertEquals("", text(scanner, R.id.resultTitle));
		assertEquals("", text(scanner, R.id.resultContents));
	}

	@Test
	public void textBarcodeShowsWithoutCarriageReturns() throws Exception {
		NormalScannerActivity scanner = scan(BarcodeFormat.QR_CODE, "Barrie Honda\r\nService");
		assertEquals(scanner.getString(R.string.result_text), text(scanner, R.id.resultTitle));
		assertEquals("Barrie Honda\nService", text(scanner, R.id.resultContents));
	}

	/** Builds a chooser of CharSequence classes (default "default") from level and class name pairs. */
	static CharSequence choose(Object... levelsAndClasses) {
		return new PlatformImplementation<CharSequence>(CharSequence.class, "default") {
			{
				for (int i = 0; i < levelsAndClasses.length; i += 2) {
					addImplementationClass((Integer) levelsAndClasses[i], (String) levelsAndClasses[i + 1]);
				}
			}
		}.build();
	}

	@Test
	public void platformTakesNewestLoadableClassTheRunningLevelReaches() {
		int level = Build.VERSION.SDK_INT;
		assertEquals("default", choose(level, "no.such.Implementation"));
		assertEquals("default", choose(level + 1, "java.lang.StringBuilder"));
		assertTrue(choose(1, "java.lang.StringBuffer", level, "java.lang.StringBuilder") instanceof StringBuilder);
		assertTrue(choose(1, "java.lang.StringBuffer", level, "no.such.Implementation") instanceof StringBuffer);
		// The camera class the app registers is not in this build, so the system opener is used.
		assertEquals("SystemCameraOpener", new GingerbreadCameraProvider().build().getClass().getSimpleName());
	}
}
