package com.priteno.barriehonda.dealership;

import static com.priteno.barriehonda.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.priteno.barriehonda.AppTestSupport;
import com.priteno.barriehonda.MainActivity;
import com.priteno.barriehonda.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.DealerServer;

@RunWith(RobolectricTestRunner.class)
public class DealershipMapTest {

	DealerServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void mapCentresOnDealerAndItsPinShowsNameAndAddress() throws Exception {
		server = AppTestSupport.startServer();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		((ListView) main.findViewById(R.id.listView)).getAdapter().getView(8, null, null)
				.findViewById(R.id.mainListItemLayout).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		MapView map = Robolectric.buildActivity(DealershipMapActivity.class, intent).setup().get().mapView;

		GeoPoint dealer = new GeoPoint((int) (44.3894 * 1E6), (int) (-79.6903 * 1E6));
		assertEquals(dealer, map.getMapCenter());

		Point pin = map.getProjection().toPixels(dealer, null);
		long now = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pin.x - 12, pin.y - 18, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, pin.x - 12, pin.y - 18, 0));
		shadowOf(Looper.getMainLooper()).idle();
		View balloon = map.getChildAt(0);
		assertEquals(View.VISIBLE, balloon.getVisibility());
		assertEquals("Barrie Honda", ((TextView) balloon.findViewById(R.id.balloon_item_title)).getText().toString());
		assertEquals("100 Example Road, Barrie, ON L4N 0A1",
				((TextView) balloon.findViewById(R.id.balloon_item_snippet)).getText().toString());
	}
}
