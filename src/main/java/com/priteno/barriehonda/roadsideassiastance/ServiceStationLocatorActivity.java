/*
 * Shows service stations and the user's position on a map. onCreate sets up the map and reads the
 * shared ShiftApplication, then refreshes its location. If the GPS or the network provider is
 * enabled it starts a LocationLoaderTask; if neither is, it shows a dialog whose Yes button opens
 * the location settings. updateMapLocation turns the locations list and the application's latitude
 * and longitude into pins on a LocationOverlay and returns the point to centre on. onResume starts
 * the task again while locationLoaded is false and a provider is enabled.
 */
package com.priteno.barriehonda.roadsideassiastance;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.torrirel.utils.LocationInfo;
import com.torrirel.utils.LocationOverlay;
import com.torrirel.utils.MapPin;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ShiftApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ServiceStationLocatorActivity extends MapActivity implements OnClickListener {
    MapView mapView;
    MapController mapController;
    ShiftApplication app;		
	List<Overlay> overlays;	
	LocationOverlay overlay;		
	ArrayList<LocationInfo> locations;
	ProgressDialog progressDialog;
	/**
	 * Checked in onResume, so the loader task is started again only while this is false.
	 */
	boolean locationLoaded;
	    
    /**
     * Adds a pin for every station, then one for the current position; it returns the last
     * station's point when there is at least one station, and otherwise the current position.
     */
    public GeoPoint updateMapLocation(){
		overlays = mapView.getOverlays();
		overlay = new LocationOverlay(this);
		GeoPoint geoPoint = null;			
		
		if(locations!=null){
			System.out.println("Points array length="+locations.size());
			for(int i=0;i<locations.size();i++){
				MapPin mapPin=new MapPin(true, 0, 1,locations.get(i));				
				overlay.addItem(mapPin);
			}
			if(locations.size()>0)
				geoPoint = new GeoPoint((int)(locations.get(locations.size()-1).latitude*1000000),(int)(locations.get(locations.size()-1).longitude*1000000));
		}
		
		Geocoder geocoder = new Geocoder(this, Locale.getDefault());
		String address=null, locality=null, country=null;
	    try {
	    	
			// Asks for at most one address at the application's coordinates; an empty result
			// leaves address, locality and country null.
			List<Address> addresses = geocoder.getFromLocation(app.latitude, app.longitude, 1);
				if (addresses.size() > 0) {
				    Address currentlocationInfo = addresses.get(0);
				    address = currentlocationInfo.getAddressLine(0);										    
				    country = currentlocationInfo.getCountryName();
				    locality = currentlocationInfo.getLocality();
				}
		} catch (Exception e) {
			// the current position is shown without an address when the lookup fails
		}
		
		// The last argument is "locality,country" only when an address line was found, and null
		// otherwise.
		MapPin mapPin=new MapPin(address,app.latitude, app.longitude,true, 1, -1,address==null?null:locality+","+country);
		overlay.addItem(mapPin);
		
		GeoPoint point = new GeoPoint(
		(int)( app.latitude * 1000000),
		(int)(  app.longitude * 1000000));
		
		System.gc();
		// center on the current position when there are no stations
		if(locations!=null){
			if(locations.size()<=0)
				geoPoint=point;
		}else{
			geoPoint=point;
		}		
		 return geoPoint;
	}	
    
    
    
    public void showGpsDisabledDialog(Context context) {
		  // The dialog is not cancelable and has only a Yes button, so it closes only through that
		  // button.
		  AlertDialog.Builder gpsOptionsDialog = new AlertDialog.Builder(context);
		  gpsOptionsDialog.setMessage("GPS seems to be disabled, do you want to enable it?")
		  .setCancelable(false)
		  .setPositiveButton("Yes", new GpsSettingsClickListener(this));
		  AlertDialog alertDialog = gpsOptionsDialog.create();
		  alertDialog.show();
	 } 
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.service_station_locator_activity);
        mapView = (MapView) findViewById(R.id.mapview);
        mapView.setClickable(true);
        mapView.setBuiltInZoomControls(true);
        mapController = mapView.getController();   
        // The zoom is set before any pins exist, and updateMapLocation does not change it.
        mapController.setZoom(13);
        findViewById(R.id.back).setOnClickListener(this);
		// Assigned before any other use; onResume and the dialog's listener both read it.
		app =(ShiftApplication)getApplicationContext();
		app.updateLocation();				
		// The loader starts when GPS is on, or when GPS is off and the network provider is on; the
		// dialog appears only when both are off.
		if(!app.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {					
			if(!app.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				showGpsDisabledDialog(this);				
			else{				
				new LocationLoaderTask(this).execute();
			}		
		}else{
			new LocationLoaderTask(this).execute();
		}          
    }
	
	@Override
    protected void onResume() {        
		super.onResume();
		// Covers the return from location settings: if a provider is now enabled and
		// locationLoaded is still false, the task starts.
		if(!app.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {					
			if(app.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			{				
				if(!locationLoaded){
					new LocationLoaderTask(this).execute();
				}
			}		
		}else{
			if(!locationLoaded){
				new LocationLoaderTask(this).execute();
			}
		}
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		}
		
	}

	@Override
	protected boolean isRouteDisplayed() {
		// MapActivity requires this; the map here draws pins only, with no route.
		return false;
	}


	@Override
    public boolean onTouchEvent(MotionEvent ev) {
	    return super.onTouchEvent(ev);
    }
	
}
