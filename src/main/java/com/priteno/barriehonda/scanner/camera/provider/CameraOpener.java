/*
 * Declares the one call that returns an opened android.hardware.Camera.
 */
package com.priteno.barriehonda.scanner.camera.provider;

import android.hardware.Camera;

public interface CameraOpener
{
	Camera openCamera();
}
