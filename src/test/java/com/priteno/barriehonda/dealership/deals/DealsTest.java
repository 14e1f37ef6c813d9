package com.priteno.barriehonda.dealership.deals;

import static com.priteno.barriehonda.AppTestSupport.waitFor;
import static com.priteno.barriehonda.AppTestSupport.waitForDialogMessage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priteno.barriehonda.AppTestSupport;
import com.priteno.barriehonda.MainActivity;
import com.priteno.barriehonda.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.DealerServer;

@RunWith(RobolectricTestRunner.class)
public class DealsTest {

	DealerServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Loads the dealer on the main menu and returns the intent its Mobile deals row starts.
	 */
	Intent dealsIntent() throws Exception {
		server = AppTestSupport.startServer();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		ListAdapter adapter = ((ListView) main.findViewById(R.id.listView)).getAdapter();
		adapter.getView(2, null, null).findViewById(R.id.mainListItemLayout).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	OurDealershipMobileDealsVehiclesActivity openDeals() throws Exception {
		OurDealershipMobileDealsVehiclesActivity deals = Robolectric
				.buildActivity(OurDealershipMobileDealsVehiclesActivity.class, dealsIntent()).setup().get();
		waitFor(() -> !deals.progressDialog.isShowing());
		return deals;
	}

	static List<String> dealNames(Activity deals) {
		ListAdapter adapter = ((ListView) deals.findViewById(R.id.listView)).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((TextView) adapter.getView(i, null, null).findViewById(R.id.dealName)).getText().toString());
		}
		return names;
	}

	static Intent tapDeal(Activity deals, int row) {
		ListAdapter adapter = ((ListView) deals.findViewById(R.id.listView)).getAdapter();
		adapter.getView(row, null, null).findViewById(R.id.mainListItemLayout).performClick();
		return shadowOf(deals).getNextStartedActivity();
	}

	@Test
	public void dealsLoadAndATappedDealOpensInBrowser() throws Exception {
		OurDealershipMobileDealsVehiclesActivity deals = openDeals();
		assertEquals(List.of("Civic Lease", "Accord Finance"), dealNames(deals));

		Intent browser = tapDeal(deals, 0);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.example.com/barriehonda/civic-lease", browser.getDataString());
	}

	@Test
	public void tabsShowTheirCategoriesAndTexts() throws Exception {
		OurDealershipMobileDealsVehiclesActivity deals = openDeals();
		TextView text = (TextView) deals.findViewById(R.id.dealershipDealsDetailsTV);

		deals.findViewById(R.id.serviceDealsView).performClick();
		assertEquals(List.of("Winter Tires"), dealNames(deals));
		assertEquals(deals.getString(R.string.dealership_mobile_deals_service_deals_text), text.getText().toString());

		deals.findViewById(R.id.preOwnedDealsView).performClick();
		assertEquals(List.of("Oil Change"), dealNames(deals));
		assertEquals(deals.getString(R.string.dealership_mobile_deals_pre_owned_deals_text), text.getText().toString());

		deals.findViewById(R.id.dealershipDealsTab).performClick();
		assertEquals(List.of("Civic Lease", "Accord Finance"), dealNames(deals));
		assertEquals(deals.getString(R.string.dealership_mobile_deals_dealership_deals_text), text.getText().toString());
	}

	@Test
	public void dealWithoutSchemeOpensWithHttp() throws Exception {
		OurDealershipMobileDealsVehiclesActivity deals = openDeals();
		deals.findViewById(R.id.serviceDealsView).performClick();
		assertEquals("http://www.example.com/barriehonda/winter-tires", tapDeal(deals, 0).getDataString());
	}

	@Test
	public void serverDownShowsNoConnection() throws Exception {
		Intent intent = dealsIntent();
		server.stop();
		server = null;
		Robolectric.buildActivity(OurDealershipMobileDealsVehiclesActivity.class, intent).setup();
		assertEquals("Failed to load deals. No internet connection.", waitForDialogMessage());
	}
}
