package com.priteno.barriehonda;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.torrirel.logging.AppLogger;

class CrashReportHandler implements Thread.UncaughtExceptionHandler {

	final ShiftApplication application;
	/**
	 * The handler that was the default when this one was made; it ends the process.
	 */
	final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	CrashReportHandler(ShiftApplication application) {
		this.application = application;
	}

	/**
	 * Logs the throwable with a device summary, then passes it on to the earlier default handler.
	 */
	public void uncaughtException(Thread thread, Throwable ex) {

		DisplayMetrics displayMetrics = this.application.getResources()
				.getDisplayMetrics();
		((NotificationManager) this.application
				.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(444);

		// Example result: "<manufacturer><model>,WIDTH 720, Height = 1280, Densitydpi 320, Xdpi
		// 320.0, Ydpi 320.0". Manufacturer and model run together.
		String deviceInfo = new StringBuilder(String.valueOf(Build.MANUFACTURER))
				.append(Build.MODEL).append(",").append("WIDTH ")
				.append(displayMetrics.widthPixels).append(", ")
				.append("Height = ").append(displayMetrics.heightPixels)
				.append(", Densitydpi ").append(displayMetrics.densityDpi)
				.append(", Xdpi ").append(displayMetrics.xdpi)
				.append(",").append(" Ydpi ").append(displayMetrics.ydpi)
				.toString();

		
		  AppLogger.log("ExampleDealerApp", "1", deviceInfo, ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}

	}
}
