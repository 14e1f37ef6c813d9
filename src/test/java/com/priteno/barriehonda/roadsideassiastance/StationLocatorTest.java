/*
 * Tests the service station locator. From a GPS fix, either the last known one or the first
 * reported after opening, it loads nearby stations from the server, shows them as pins with
 * balloons and centres the map. It also reports missing stations, a down server and disabled
 * providers. locations sets up the location manager so that only GPS can be on. startLocator waits
 * on the progress dialog, which stays null until a load begins.
 */
package com.priteno.barriehonda.roadsideassiastance;

import static com.priteno.barriehonda.AppTestSupport.geoPoint;
import static com.priteno.barriehonda.AppTestSupport.tapMap;
import static com.priteno.barriehonda.AppTestSupport.text;
import static com.priteno.barriehonda.AppTestSupport.waitFor;
import static com.priteno.barriehonda.AppTestSupport.waitForDialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.android.maps.MapView;
import com.priteno.barriehonda.AppTestSupport;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class StationLocatorTest extends ServerTest {

	/** Turns GPS on or off, and the network provider off. */
	static ShadowLocationManager locations(boolean gps) {
		ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE));
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
		// With the network provider off, GPS alone decides whether the screen gets a position.
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		return locations;
	}

	static Location gpsFix(double[] fix) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(fix[0]);
		location.setLongitude(fix[1]);
		return location;
	}

	/** Turns GPS on with a last fix at the given point and waits for the stations' load. */
	ServiceStationLocatorActivity startLocator(double[] fix) {
		locations(true).setLastKnownLocation(LocationManager.GPS_PROVIDER, gpsFix(fix));
		ServiceStationLocatorActivity locator = Robolectric.buildActivity(ServiceStationLocatorActivity.class).setup().get();
		// progressDialog is null until a load starts, so both conditions are needed to wait for a
		// finished load.
		waitFor(() -> locator.progressDialog != null && !locator.progressDialog.isShowing());
		return locator;
	}

	@Test
	public void nearStationsShowAsPinsCentredOnTheLast() throws Exception {
		server = AppTestSupport.startServer();
		ServiceStationLocatorActivity locator = startLocator(new double[] { 44.3894, -79.6903 });

		String[] near = { "Barrie North Service", "Midhurst Auto Care", "Innisfil Service Centre" };
		// Three of the served stations are near this fix, and they are listed in this order.
		assertEquals(near.length, locator.locations.size());
		for (int i = 0; i < near.length; i++) {
			assertEquals(near[i], locator.locations.get(i).title);
		}
		assertTrue(locator.mapView.getOverlays().contains(locator.overlay));
		// The overlay draws one marker more than there are stations, and the map is not centred on
		// the fix point itself.
		assertEquals(near.length + 1, AppTestSupport.markersDrawn(locator.overlay, locator.mapView));
		assertEquals(geoPoint(44.3000, -79.6100), locator.mapView.getMapCenter());

		locator.findViewById(R.id.back).performClick();
		assertTrue(locator.isFinishing());
	}

	void assertNearStationsShown(ServiceStationLocatorActivity locator) {
		waitFor(() -> locator.progressDialog != null && !locator.progressDialog.isShowing());
		assertEquals(3, locator.locations.size());
		assertEquals(geoPoint(44.3000, -79.6100), locator.mapView.getMapCenter());
	}

	@Test
	public void firstFixAfterOpeningLoadsStationsNearIt() throws Exception {
		server = AppTestSupport.startServer();
		ShadowLocationManager locations = locations(true);
		ServiceStationLocatorActivity locator = Robolectric.buildActivity(ServiceStationLocatorActivity.class).setup().get();
		// There is no last known fix here, so the load waits for this reported fix.
		locations.simulateLocation(gpsFix(new double[] { 44.3894, -79.6903 }));
		assertNearStationsShown(locator);
	}

	@Test
	public void tapOnPinShowsItsBalloonAndBesideItHidesIt() throws Exception {
		server = AppTestSupport.startServer();
		ServiceStationLocatorActivity locator = startLocator(new double[] { 44.3894, -79.6903 });
		MapView map = locator.mapView;
		Point pin = map.getProjection().toPixels(geoPoint(44.4200, -79.7000), null);

		// A tap 40 px right of the pin hits nothing, so no balloon view is created at all.
		tapMap(map, pin.x + 40, pin.y);
		assertNull(map.findViewById(R.id.balloon_item_title));

		tapMap(map, pin.x - 12, pin.y - 18);
		View balloon = map.getChildAt(0);
		assertEquals(View.VISIBLE, balloon.getVisibility());
		assertEquals("Barrie North Service", text(balloon, R.id.balloon_item_title));
		assertEquals("Oil, tires and batteries, open late.", text(balloon, R.id.balloon_item_snippet));

		// The pin is projected again before each later tap, so a map that moved when the balloon
		// opened cannot make the offsets miss.
		pin = map.getProjection().toPixels(geoPoint(44.4200, -79.7000), null);
		tapMap(map, pin.x + 40, pin.y);
		// A tap beside the pin hides the open balloon but leaves it as the map's child.
		assertEquals(View.GONE, balloon.getVisibility());

		pin = map.getProjection().toPixels(geoPoint(44.4200, -79.7000), null);
		tapMap(map, pin.x - 12, pin.y - 18);
		balloon = map.getChildAt(0);
		assertEquals(View.VISIBLE, balloon.getVisibility());
		balloon.findViewById(R.id.close_img_button).performClick();
		assertEquals(View.GONE, balloon.getVisibility());
	}

	@Test
	public void noStationsNearCentresOnCurrentPosition() throws Exception {
		server = AppTestSupport.startServer();
		// No station is near this fix, so after the not-found message the map centres on the fix
		// itself.
		ServiceStationLocatorActivity locator = startLocator(new double[] { 43.6532, -79.3832 });
		assertEquals("Service stations not found.", waitForDialogMessage());
		assertEquals(geoPoint(43.6532, -79.3832), locator.mapView.getMapCenter());
	}

	@Test
	public void serverDownShowsNoConnection() {
		// No server is started, so the load fails with no connection.
		startLocator(new double[] { 44.3894, -79.6903 });
		assertEquals("Failed to load service stations. No internet connection.", waitForDialogMessage());
	}

	@Test
	public void providersOffOfferLocationSettingsAndTheFixAfterTurningGpsOnLoadsStationsNearIt() throws Exception {
		server = AppTestSupport.startServer();
		ShadowLocationManager locations = locations(false);
		ActivityController<ServiceStationLocatorActivity> screen = Robolectric.buildActivity(ServiceStationLocatorActivity.class).setup();
		ServiceStationLocatorActivity locator = screen.get();
		// With both providers off no load starts, so progressDialog stays null and the screen
		// offers location settings instead.
		assertNull(locator.progressDialog);
		assertEquals("GPS seems to be disabled, do you want to enable it?", waitForDialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the button click before the started
		// intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(locator).getNextStartedActivity().getAction());

		// Stopping the screen, turning GPS on and restarting it mimics a return from settings. The
		// screen must check the providers again on restart for the later fix to load stations.
		screen.pause().stop();
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		screen.restart().start().resume();
		locations.simulateLocation(gpsFix(new double[] { 44.3894, -79.6903 }));
		assertNearStationsShown(locator);
	}
}
