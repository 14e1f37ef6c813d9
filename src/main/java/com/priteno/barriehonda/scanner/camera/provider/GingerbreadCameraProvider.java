/*
 * Configures a PlatformImplementation of CameraOpener. It passes a SystemCameraOpener to the
 * superclass, then registers one class name under the number 9.
 */
package com.priteno.barriehonda.scanner.camera.provider;

import com.priteno.barriehonda.scanner.platform.PlatformImplementation;

public final class GingerbreadCameraProvider extends PlatformImplementation<CameraOpener>
{

	public GingerbreadCameraProvider()
	{
		super(CameraOpener.class, new SystemCameraOpener());
		this.addImplementationClass(9, "com.google.zxing.client.android.camera.open.GingerbreadOpenCameraInterface");
	}

}
