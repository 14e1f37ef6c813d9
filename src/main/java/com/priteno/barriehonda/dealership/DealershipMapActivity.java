/*
 * Map screen for the dealership: onCreate builds one MapPin from the name, coordinates and address
 * of the shared dealer record, adds it through a DealershipOverlay, zooms to level 15 and centres
 * on the pin. It extends MapActivity rather than BaseActivity, so it wires its own back view.
 */
package com.priteno.barriehonda.dealership;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.torrirel.utils.DealerInfo;
import com.torrirel.utils.DealershipOverlay;
import com.torrirel.utils.MapPin;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ShiftApplication;

/**
 * Shows the dealership on the map, centred on its pin; a tap on the pin shows its name and
 * address.
 */
public class DealershipMapActivity extends MapActivity implements View.OnClickListener {

	MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dealership_map_activity);
		DealerInfo dealer = ((ShiftApplication) getApplicationContext()).dealerData;
		// The back view is the only view given this listener, so any click that reaches onClick
		// closes the screen.
		findViewById(R.id.back).setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		DealershipOverlay overlay = new DealershipOverlay(this);
		MapPin pin = new MapPin(dealer.getName(), dealer.getLatitude(), dealer.getLongitude(), true, 0, 0, dealer.getAddress());
		overlay.addItem(pin);
		mapView.getOverlays().add(overlay);
		mapView.getController().setZoom(15);
		// Centring on the location of the pin puts the dealer in the middle of the map at the
		// chosen zoom.
		mapView.getController().setCenter(pin.getLocation());
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/**
	 * MapActivity requires this method; false states that no route is drawn.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
}
