package com.priteno.barriehonda.scanner;

import static com.priteno.barriehonda.AppTestSupport.text;
import static com.priteno.barriehonda.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.priteno.barriehonda.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

	/** Opens the scanner, creates its preview surface, and hands the camera one frame. */
	static NormalScannerActivity scan(String barcode) throws Exception {
		NormalScannerActivity scanner = Robolectric.buildActivity(NormalScannerActivity.class).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(
				(SurfaceView) scanner.findViewById(R.id.previewView)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Camera.Size size = scanner.camera.getParameters().getPreviewSize();
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 0xff);
		if (barcode != null) {
			BitMatrix bars = new MultiFormatWriter().encode(barcode, BarcodeFormat.EAN_13, size.width, size.height);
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
		NormalScannerActivity scanner = scan("5901234123457");
		assertEquals(scanner.getString(R.string.result_text), text(scanner, R.id.resultTitle));
		assertEquals("5901234123457", text(scanner, R.id.resultContents));
	}

	@Test
	public void frameWithoutBarcodeShowsNothing() throws Exception {
		NormalScannerActivity scanner = scan(null);
		assertEquals("", text(scanner, R.id.resultTitle));
		assertEquals("", text(scanner, R.id.resultContents));
	}
}
