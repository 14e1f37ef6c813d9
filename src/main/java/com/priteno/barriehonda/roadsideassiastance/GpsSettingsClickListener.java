/*
 * Handles the Yes button of the locator's GPS dialog: it opens the system location settings and
 * asks the application to refresh its location.
 */
package com.priteno.barriehonda.roadsideassiastance;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class GpsSettingsClickListener implements DialogInterface.OnClickListener {

	final ServiceStationLocatorActivity locator;
	
	GpsSettingsClickListener(ServiceStationLocatorActivity locatorActivity){
		locator = locatorActivity;	
		
	}
	  @Override  
	  public void onClick(DialogInterface gpsDialog, int which) {
		  locator.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		  // Reads the locator's app field, which onCreate assigns before the dialog can appear.
		  locator.app.updateLocation();
	  }
}
