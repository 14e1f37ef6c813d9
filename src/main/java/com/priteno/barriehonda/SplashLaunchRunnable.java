/*
 * Runnable that logs the application launch, opens MainActivity from the Splash activity, then
 * finishes Splash so Back does not return to it.
 */
package com.priteno.barriehonda;

import android.content.Intent;

import com.torrirel.logging.AppLogger;
import com.torrirel.utils.AppHelper;

class SplashLaunchRunnable implements Runnable {

	final Splash activity;

	SplashLaunchRunnable(Splash activity) {
		this.activity = activity;

	}

	@Override
	public void run() {
		AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,
				AppHelper.getDeviceInfo(this.activity.context),
				"Launching Application", "Launch Screen");

		Intent intent = new Intent(this.activity, MainActivity.class);

		this.activity.startActivity(intent);
		this.activity.finish();

	}

}
