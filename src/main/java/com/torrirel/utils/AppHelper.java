/*
 * Static helpers and constants shared by the app: client identity strings, HTTP success codes 200
 * to 208, integer state codes, folder paths under the app's external files directory, simple Ok
 * dialogs, a stack-trace formatter, a network probe, a parity test and a device summary builder.
 * Nothing here keeps per-call state, and every member is static, so callers use the class without
 * making an instance. The path helpers and dialogs need a Context from the caller.
 */
package com.torrirel.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.priteno.barriehonda.R;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class AppHelper {
	
	public static String clientName = "ShiftAuto-client-sample_dealer";
	
	public static String clientVersion = "1.0";
	
	/**
	 * Ends with a slash so a package file name can be appended directly.
	 */
	public static String packageServerUrl = "http://203.0.113.10/package/";
	
	public static int statusOk = 200;
	
	public static int statusCreated = 201;
	
	public static int statusAccepted = 202;
	
	public static int statusNonAuthoritative = 203;
	
	public static int statusNoContent = 204;
	
	public static int statusResetContent = 205;
	
	public static int statusPartialContent = 206;
	
	public static int statusMultiStatus = 207;
	
	public static int statusAlreadyReported = 208;
	
	/**
	 * The values do not follow declaration order: stateTimeout is 12 and stateRetry 13, after
	 * stateUnknown 10 and stateQueued 11. stateDefault shares the value 1 with stateStart, so a
	 * comparison cannot tell the two apart.
	 */
	public static int stateStart = 1;
	
	public static int stateConnecting = 2;
	
	public static int stateReady = 3;
	
	public static int stateRunning = 4;
	
	public static int statePaused = 5;
	
	public static int stateStopped = 6;
	
	public static int stateFinished = 7;
	
	public static int stateCancelled = 8;
	
	public static int stateError = 9;
	
	public static int stateRetry = 13;
	
	public static int stateTimeout = 12;
	
	public static int stateUnknown = 10;
	
	public static int stateQueued = 11;
	
	public static int stateSkipped = 14;
	
	public static int stateDefault = 1;
	
	public static int stateNone = 0;
	
	public static int stateLimit = 25;
	
	/**
	 * Adds a trailing slash so callers can append a file name. getExternalFilesDir returns null
	 * when shared storage is unavailable, and toString would then throw a NullPointerException.
	 */
	public static String getPackageDirectory(Context context)
	{
		return (context.getExternalFilesDir(null)).toString() + "/";
	}
	
	public static String getDealerPackageDirectory(Context context)
	{
		// The folder name is the dealer_name string resource followed by "_package/", under the
		// same base as getPackageDirectory.
		return (context.getExternalFilesDir(null)).toString() + "/" + context.getResources().getString(R.string.dealer_name) + "_package/";
	}
	
	public static String getCarsDirectory(Context context)
	{
		return (context.getExternalFilesDir(null)).toString() + "/Cars/";
	}
	
	/**
	 * The dialog can be dismissed with back, and its single Ok button is handled by
	 * CancelClickListener.
	 */
	public static void showMessageDialog(String msg, Context context)
	{
		AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
		alertbox.setMessage(msg);
		alertbox.setCancelable(true);
		alertbox.setNeutralButton("Ok", new CancelClickListener());
		alertbox.show();
	}
	
	public static void showTitledDialog(String msg, String title, Context context)
	{
		AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
		alertbox.setTitle(title);
		alertbox.setMessage(msg);
		// The dialog cannot be dismissed with back, so the Ok button bound to CancelDialogListener
		// is the only way out.
		alertbox.setCancelable(false);
		alertbox.setNeutralButton("Ok", new CancelDialogListener());
		alertbox.show();
	}
	
	public static void showDismissableDialog(String msg, Context context)
	{
		AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
		alertbox.setMessage(msg);
		alertbox.setCancelable(true);
		// The Ok listener is given the context, unlike the listeners in the other two helpers.
		alertbox.setNeutralButton("Ok", new FinishClickListener(context));
		alertbox.show();
	}

	/**
	 * Gets the stack trace to string.
	 * @param exception The exception.
	 * @return Stack trace converted to string.
	 */
	public static String stackTraceToString(Exception exception) 
	{
		StringWriter result = new StringWriter();
		// printStackTrace writes through the PrintWriter into the StringWriter buffer, so the
		// returned text holds the whole trace, causes included.
		exception.printStackTrace(new PrintWriter(result));
		return result.toString();
	}

	/**
	 * Returns true when the host name resolves and the reachability probe
	 * completes without an exception; the probe result itself is ignored.
	 */
	public static boolean isInternetReachable()
	{
		try {
			// The DNS lookup comes first, and a name that does not resolve ends in the
			// UnknownHostException branch.
			InetAddress address = InetAddress.getByName("www.google.com");
			// The timeout is 10 milliseconds.
			address.isReachable(10);
			return true;
						
		} catch (UnknownHostException e) {
			return false;
		} catch (IOException e1) {
			return false;
		}
	}
	
	public static boolean isEven(double value)
	{
		// This is a floating-point remainder. 4.0 gives true, 3.0 gives false, 2.5 leaves 0.5 and
		// gives false, and -4.0 leaves -0.0, which equals 0 and gives true.
		return value % 2 == 0;
	}
	
	/**
	 * Gets device Information.
	 * @return Device information.
	 */
	public static String getDeviceInfo(Context context)
	{
		String deviceInfo;
		
		try 
		{
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// Manufacturer and model are joined with no separator. If any part of this throws, the
			// catch below rebuilds the summary without the device ID.
			deviceInfo = "API level - " + Build.VERSION.SDK_INT + ", MANUFACTURER - " + Build.MANUFACTURER + Build.MODEL + 
					", WIDTH " + dm.widthPixels + ", Height = " + dm.heightPixels + ", Densitydpi " + dm.densityDpi + 
					", Xdpi " + dm.xdpi + ", Ydpi " + dm.ydpi + ", device ID = " + 	Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} 
		catch (Exception e) 
		{
			// The metrics are looked up again here. If that lookup is what threw, it throws again
			// and the exception leaves the method.
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			deviceInfo = "API level - " + Build.VERSION.SDK_INT + ", MANUFACTURER - " + Build.MANUFACTURER + Build.MODEL + 
					", WIDTH " + dm.widthPixels + ", Height = " + dm.heightPixels + ", Densitydpi " + dm.densityDpi + 
					", Xdpi " + dm.xdpi + ", Ydpi " + dm.ydpi;
		}
				
		return deviceInfo;
	}
}
