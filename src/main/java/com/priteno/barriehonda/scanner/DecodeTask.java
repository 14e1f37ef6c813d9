/*
 * Decodes one camera preview frame with zxing on a background thread and reports back to
 * NormalScannerActivity on the UI thread. The activity starts one task per frame only while its
 * decoding flag is false. onPostExecute clears that flag whether or not a barcode was found, so
 * the next frame can be taken, and passes only non-null results to handleDecode.
 */
package com.priteno.barriehonda.scanner;

import android.os.AsyncTask;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes one camera preview frame (YUV, luminance first) off the UI thread and hands a found
 * barcode to the scanner screen.
 */
class DecodeTask extends AsyncTask<Object, Void, Result>
{
	final NormalScannerActivity activity;
	final byte[] frame;
	final int width;
	final int height;

	DecodeTask(NormalScannerActivity activity, byte[] frame, int width, int height)
	{
		this.activity = activity;
		this.frame = frame;
		this.width = width;
		this.height = height;
	}

	@Override
	protected Result doInBackground(Object... params)
	{
		// Crops nothing: the rectangle starts at 0,0 and spans the full frame, and false leaves
		// the image unmirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
		try
		{
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
		}
		catch (ReaderException e)
		{
			// No barcode in this frame.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Result result)
	{
		activity.decoding = false;
		if (result != null)
		{
			activity.handleDecode(result);
		}
	}
}
