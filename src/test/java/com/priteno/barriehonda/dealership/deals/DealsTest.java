/*
 * Tests the mobile deals screen, opened from main menu row 2. Its three tabs each list their own
 * deals and text, a tapped deal opens its link in a browser, and a failed load reports no
 * connection. openDeals waits for the progress dialog to close, so rows are read only after the
 * load.
 */
package com.priteno.barriehonda.dealership.deals;

import static com.priteno.barriehonda.AppTestSupport.row;
import static com.priteno.barriehonda.AppTestSupport.rowCount;
import static com.priteno.barriehonda.AppTestSupport.start;
import static com.priteno.barriehonda.AppTestSupport.tapRow;
import static com.priteno.barriehonda.AppTestSupport.text;
import static com.priteno.barriehonda.AppTestSupport.waitFor;
import static com.priteno.barriehonda.AppTestSupport.waitForDialogMessage;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ServerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealsTest extends ServerTest {

	/** The Mobile deals row of the main menu, its deals loaded. */
	OurDealershipMobileDealsVehiclesActivity openDeals() throws Exception {
		OurDealershipMobileDealsVehiclesActivity deals = start(OurDealershipMobileDealsVehiclesActivity.class,
				openFromMenu(2));
		waitFor(() -> !deals.progressDialog.isShowing());
		return deals;
	}

	/**
	 * Reads the rows the list holds at that moment, so after a tab click it returns that tab's
	 * deals in row order.
	 */
	static List<String> dealNames(Activity deals) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rowCount(deals); i++) {
			names.add(text(row(deals, i), R.id.dealName));
		}
		return names;
	}

	@Test
	public void dealsLoadAndATappedDealOpensInBrowser() throws Exception {
		OurDealershipMobileDealsVehiclesActivity deals = openDeals();
		assertEquals(List.of("Civic Lease", "Accord Finance"), dealNames(deals));

		// A tapped deal starts a view intent that carries the deal's link.
		Intent browser = tapRow(deals, 0);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.example.com/barriehonda/civic-lease", browser.getDataString());
	}

	@Test
	public void tabsShowTheirCategoriesAndTexts() throws Exception {
		OurDealershipMobileDealsVehiclesActivity deals = openDeals();
		// The same details TextView is read after every tab click, and its text must change to the
		// tab's string.
		TextView text = (TextView) deals.findViewById(R.id.dealershipDealsDetailsTV);

		deals.findViewById(R.id.serviceDealsView).performClick();
		assertEquals(List.of("Winter Tires"), dealNames(deals));
		assertEquals(deals.getString(R.string.dealership_mobile_deals_service_deals_text), text.getText().toString());

		deals.findViewById(R.id.preOwnedDealsView).performClick();
		assertEquals(List.of("Oil Change"), dealNames(deals));
		assertEquals(deals.getString(R.string.dealership_mobile_deals_pre_owned_deals_text), text.getText().toString());

		// Returning to the dealership tab must list its own deals again, not keep the last tab's.
		deals.findViewById(R.id.dealershipDealsTab).performClick();
		assertEquals(List.of("Civic Lease", "Accord Finance"), dealNames(deals));
		assertEquals(deals.getString(R.string.dealership_mobile_deals_dealership_deals_text), text.getText().toString());
	}

	@Test
	public void dealWithoutSchemeOpensWithHttp() throws Exception {
		OurDealershipMobileDealsVehiclesActivity deals = openDeals();
		deals.findViewById(R.id.serviceDealsView).performClick();
		// The first service deal opens with http at the front of its link.
		assertEquals("http://www.example.com/barriehonda/winter-tires", tapRow(deals, 0).getDataString());
	}

	@Test
	public void serverDownShowsNoConnection() throws Exception {
		Intent intent = openFromMenu(2);
		// The main menu needs the server to load, so the server is started for openFromMenu and
		// stopped only afterwards. Nulling server keeps stopServer from stopping it a second time.
		server.stop();
		server = null;
		Robolectric.buildActivity(OurDealershipMobileDealsVehiclesActivity.class, intent).setup();
		assertEquals("Failed to load deals. No internet connection.", waitForDialogMessage());
	}
}
