/*
 * Shows the live camera preview and feeds its frames to DecodeTask. The surface callbacks own the
 * camera: surfaceCreated opens it and starts the preview with this activity as the frame callback,
 * and surfaceDestroyed detaches the callback, stops the preview and releases the camera.
 * onPreviewFrame hands at most one frame at a time to the executor, guarded by the decoding flag
 * that DecodeTask clears. handleDecode writes the result's title and contents into two text views.
 */
package com.priteno.barriehonda.scanner;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.TextView;

import com.google.zxing.Result;
import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.scanner.camera.provider.GingerbreadCameraProvider;
import com.priteno.barriehonda.scanner.platform.executor.AsyncTaskExecutor;
import com.priteno.barriehonda.scanner.platform.executor.HoneycombExecutorProvider;
import com.priteno.barriehonda.scanner.result.ResultHandler;
import com.priteno.barriehonda.scanner.result.ResultHandlerFactory;

import java.io.IOException;

/**
 * Shows the camera preview, decodes its frames and shows the title and contents of the first
 * barcode found.
 */
public class NormalScannerActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback
{
	/**
	 * Null before the surface exists, after it is destroyed, and when no camera could be opened.
	 */
	Camera camera;
	AsyncTaskExecutor executor;
	boolean decoding;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scanner_activity);
		setupCommonViews();
		// Assigned before the surface callback is registered, so onPreviewFrame, which can only
		// run after surfaceCreated, finds it set.
		executor = new HoneycombExecutorProvider().build();
		((SurfaceView) findViewById(R.id.previewView)).getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		camera = new GingerbreadCameraProvider().build().openCamera();
		if (camera == null)
		{
			// With no camera the screen stays without a preview and no frames arrive.
			return;
		}
		try
		{
			camera.setPreviewDisplay(holder);
		}
		catch (IOException e)
		{
			// A failed display binding is only logged; the callback is still set and the preview
			// still started.
			e.printStackTrace();
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if (camera != null)
		{
			// The callback is removed before release so no frame is delivered for a released
			// camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Decodes one frame at a time; frames that arrive meanwhile are skipped.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera)
	{
		if (decoding)
		{
			return;
		}
		decoding = true;
		Camera.Size size = camera.getParameters().getPreviewSize();
		executor.execute(new DecodeTask(this, data, size.width, size.height));
	}

	void handleDecode(Result rawResult)
	{
		ResultHandler resultHandler = ResultHandlerFactory.createResultHandler(this, rawResult);
		((TextView) findViewById(R.id.resultTitle)).setText(getString(resultHandler.getTitleResId()));
		((TextView) findViewById(R.id.resultContents)).setText(resultHandler.getDisplayContents());
	}
}
