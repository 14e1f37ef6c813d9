/*
 * Two static entry points write to the Android log under the tag "client version": info lines
 * carry the caller's tag, message and device info, and error lines carry the throwable with the
 * device info.
 */
package com.torrirel.logging;

import android.util.Log;

/**
 * Writes the app's log lines, tagged with the client name and version, to the Android log.
 */
public class AppLogger {

	public static void log(String client, String version, String deviceInfo, String tag, String message) {
		Log.i(client + " " + version, tag + ": " + message + " [" + deviceInfo + "]");
	}

	public static void log(String client, String version, String deviceInfo, Throwable throwable) {
		Log.e(client + " " + version, "Uncaught exception [" + deviceInfo + "]", throwable);
	}
}
