/*
 * Process-wide state that the screens reach by casting getApplicationContext. onCreate installs a
 * crash handler, builds the typefaces once and gets the location service. updateLocation fills
 * latitude and longitude and clears locationPending, which LocationLoaderTask polls from its
 * worker thread before it sends the coordinates.
 */
package com.priteno.barriehonda;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;

import com.torrirel.utils.DealerInfo;

/**
 * Holds the dealer record, the current location and the typefaces shared by the screens.
 */
public class ShiftApplication extends Application {

	public DealerInfo dealerData = new DealerInfo();

	public double latitude;
	public double longitude;
	/**
	 * volatile, so the worker thread polling it sees a change made on another thread without
	 * further synchronisation.
	 */
	public volatile boolean locationPending;
	public LocationManager locationManager;
	public LocationUpdateListener locationListener;

	public Typeface regularTypeface;
	public Typeface boldTypeface;
	public Typeface thinTypeface;
	public Typeface defaultTypeface;

	@Override
	public void onCreate() {
		super.onCreate();
		// Applies to every thread of the process that has no handler of its own.
		Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
		regularTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
		boldTypeface = Typeface.create("sans-serif", Typeface.BOLD);
		thinTypeface = Typeface.create("sans-serif-thin", Typeface.NORMAL);
		defaultTypeface = Typeface.DEFAULT;
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Starts from the last known fix of an enabled provider, which serves as the fix, and asks
	 * both providers for updates, so that one turned on later in the settings delivers too; the
	 * listener takes the first fix and stops them.
	 */
	public void updateLocation() {
		locationListener = new LocationUpdateListener(this, this);
		// Set before the loop, so it stays true only when no enabled provider has a last known
		// location.
		locationPending = true;
		// GPS is read first and network second, so when both have a last known location the
		// network one is the value kept.
		String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
		for (int i = 0; i < providers.length; i++) {
			if (locationManager.isProviderEnabled(providers[i])) {
				Location last = locationManager.getLastKnownLocation(providers[i]);
				if (last != null) {
					latitude = last.getLatitude();
					longitude = last.getLongitude();
					locationPending = false;
				}
			}
			// Registered for each provider, even a disabled one; a minimum time of 0 and a minimum
			// distance of 0 ask for every update.
			locationManager.requestLocationUpdates(providers[i], 0, 0, locationListener);
		}
	}
}
