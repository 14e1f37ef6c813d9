/*
 * Takes a single location fix for ShiftApplication. The first update stores latitude and longitude
 * on the application, clears locationPending so waiting code knows a fix arrived, and then
 * unregisters from the location manager. The provider and status callbacks do nothing.
 */
package com.priteno.barriehonda;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class LocationUpdateListener implements LocationListener {

	final ShiftApplication application;
	Context context;

	public LocationUpdateListener(ShiftApplication application,
			Context activityContext) {

		this.application = application;
		this.context = activityContext;

	}

	@Override
	public void onLocationChanged(Location location) {
		String provider = location.getProvider();
		System.out.println(provider);
		
		this.application.latitude = location.getLatitude();
		this.application.longitude = location.getLongitude();
		this.application.locationPending = false;

		// The listener removed is application.locationListener, not this; further updates stop
		// only if that field refers to this listener.
		this.application.locationManager
				.removeUpdates(this.application.locationListener);

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

}
