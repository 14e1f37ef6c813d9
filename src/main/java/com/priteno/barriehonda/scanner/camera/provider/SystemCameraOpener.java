/*
 * Opens the device camera with the no-argument Camera.open(), which picks the first back-facing
 * camera.
 */
package com.priteno.barriehonda.scanner.camera.provider;

import android.hardware.Camera;

final class SystemCameraOpener implements CameraOpener
{
	@Override
	public Camera openCamera()
	{
		return Camera.open();
	}
}
