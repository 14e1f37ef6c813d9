/*
 * Opens the dealer map from main menu row 8 and checks that it centres on the dealer's point with
 * a single pin. Tapping the pin opens a balloon with the dealer's name and address, and the
 * balloon's close button hides it.
 */
package com.priteno.barriehonda.dealership;

import static com.priteno.barriehonda.AppTestSupport.geoPoint;
import static com.priteno.barriehonda.AppTestSupport.start;
import static com.priteno.barriehonda.AppTestSupport.tapMap;
import static com.priteno.barriehonda.AppTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.priteno.barriehonda.AppTestSupport;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealershipMapTest extends ServerTest {

	@Test
	public void mapCentresOnDealerAndItsPinShowsNameAndAddressUntilClosed() throws Exception {
		MapView map = start(DealershipMapActivity.class, openFromMenu(8)).mapView;

		GeoPoint dealer = geoPoint(44.3894, -79.6903);
		assertEquals(dealer, map.getMapCenter());
		assertEquals(1, AppTestSupport.markersDrawn(map.getOverlays().get(0), map));

		Point pin = map.getProjection().toPixels(dealer, null);
		// The tap is offset 12 px left and 18 px up from the pin's projected point; the station
		// locator test uses the same offset to hit a pin.
		tapMap(map, pin.x - 12, pin.y - 18);
		// The opened balloon is the map's first child view.
		View balloon = map.getChildAt(0);
		assertEquals(View.VISIBLE, balloon.getVisibility());
		assertEquals("Barrie Honda", text(balloon, R.id.balloon_item_title));
		assertEquals("100 Example Road, Barrie, ON L4N 0A1", text(balloon, R.id.balloon_item_snippet));
		balloon.findViewById(R.id.close_img_button).performClick();
		assertEquals(View.GONE, balloon.getVisibility());
	}
}
