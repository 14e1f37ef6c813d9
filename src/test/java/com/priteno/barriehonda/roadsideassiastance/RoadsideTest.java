package com.priteno.barriehonda.roadsideassiastance;

import static com.priteno.barriehonda.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priteno.barriehonda.AppTestSupport;
import com.priteno.barriehonda.MainActivity;
import com.priteno.barriehonda.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.DealerServer;

@RunWith(RobolectricTestRunner.class)
public class RoadsideTest {

	static final int[] ICONS = { R.drawable.battery, R.drawable.airbag, R.drawable.engine, R.drawable.fuel,
			R.drawable.oil, R.drawable.abs, R.drawable.temperature };

	DealerServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Loads the dealer on the main menu, taps the given row and starts the screen it opens.
	 */
	<T extends Activity> T openFromMenu(Class<T> screen, int row) throws Exception {
		server = AppTestSupport.startServer();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		ListAdapter adapter = ((ListView) main.findViewById(R.id.listView)).getAdapter();
		adapter.getView(row, null, null).findViewById(R.id.mainListItemLayout).performClick();
		return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	static View row(Activity screen, int position) {
		return ((ListView) screen.findViewById(R.id.listView)).getAdapter().getView(position, null, null);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static boolean shows(ImageView view, int drawableId) {
		Drawable expected = RuntimeEnvironment.getApplication().getDrawable(drawableId);
		return view.getDrawable().getConstantState() == expected.getConstantState();
	}

	/**
	 * Checks the two contact rows and that tapping each calls its number without dashes.
	 */
	static void checkContacts(Activity screen, String manager, String towing) {
		String[] names = { "Manager", "Towing" };
		String[] numbers = { manager, towing };
		assertEquals(2, ((ListView) screen.findViewById(R.id.listView)).getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			View row = row(screen, i);
			assertEquals(names[i], text(row, R.id.departmentName));
			assertEquals(numbers[i], text(row, R.id.departmentPhoneNumber));
			row.findViewById(R.id.mainListItemLayout).performClick();
			Intent call = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel: " + numbers[i].replace("-", ""), call.getDataString());
		}
	}

	@Test
	public void roadsideContactsCallTheDealersRoadsideNumbers() throws Exception {
		checkContacts(openFromMenu(RoadsideAssiastanceActivity.class, 4), "705-555-0142", "705-555-0143");
	}

	@Test
	public void roadsideTilesOpenLocatorAndDashboard() throws Exception {
		RoadsideAssiastanceActivity roadside = openFromMenu(RoadsideAssiastanceActivity.class, 4);
		roadside.findViewById(R.id.serviceLocatorView).performClick();
		assertEquals(ServiceStationLocatorActivity.class.getName(),
				shadowOf(roadside).getNextStartedActivity().getComponent().getClassName());
		roadside.findViewById(R.id.dashboardOverviewView).performClick();
		assertEquals(DashboardOverviewActivity.class.getName(),
				shadowOf(roadside).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void accidentContactsCallTheDealersAccidentNumbers() throws Exception {
		checkContacts(openFromMenu(AccidentSupportActivity.class, 5), "705-555-0140", "705-555-0141");
	}

	@Test
	public void dashboardListsWarningLightsAndOpensTheirDetails() throws Exception {
		RoadsideAssiastanceActivity roadside = openFromMenu(RoadsideAssiastanceActivity.class, 4);
		roadside.findViewById(R.id.dashboardOverviewView).performClick();
		DashboardOverviewActivity dashboard = Robolectric
				.buildActivity(DashboardOverviewActivity.class, shadowOf(roadside).getNextStartedActivity()).setup()
				.get();
		Resources res = dashboard.getResources();
		String[] names = res.getStringArray(R.array.dashboard_overview_list_items);
		String[] subtitles = res.getStringArray(R.array.dashboard_overview_list_small_items);
		assertEquals(7, ((ListView) dashboard.findViewById(R.id.listView)).getAdapter().getCount());
		for (int i = 0; i < 7; i++) {
			View row = row(dashboard, i);
			assertEquals(names[i], text(row, R.id.departmentName));
			assertEquals(subtitles[i], text(row, R.id.departmentPhoneNumber));
			assertTrue(shows((ImageView) row.findViewById(R.id.menuLogo), ICONS[i]));
		}

		row(dashboard, 4).findViewById(R.id.mainListItemLayout).performClick();
		DashboardOverviewDetailsActivity details = Robolectric
				.buildActivity(DashboardOverviewDetailsActivity.class, shadowOf(dashboard).getNextStartedActivity())
				.setup().get();
		assertEquals("Oil", ((TextView) details.findViewById(R.id.name)).getText().toString());
		assertEquals(res.getStringArray(R.array.dashboard_overview_list_item_descriptions)[4],
				((TextView) details.findViewById(R.id.description)).getText().toString());
		assertTrue(shows((ImageView) details.findViewById(R.id.iconImage), R.drawable.oil));
	}

	@Test
	public void detailsChooseByNameIgnoringCaseElseTemperature() {
		String[] names = { "BATTERY", "airBag", "Engine", "fuel", "OIL", "Abs", "Check gauge" };
		for (int i = 0; i < names.length; i++) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardOverviewDetailsActivity.class)
					.putExtra("name", names[i]);
			DashboardOverviewDetailsActivity details = Robolectric
					.buildActivity(DashboardOverviewDetailsActivity.class, intent).setup().get();
			assertEquals(details.getResources().getStringArray(R.array.dashboard_overview_list_item_descriptions)[i],
					((TextView) details.findViewById(R.id.description)).getText().toString());
			assertTrue(names[i], shows((ImageView) details.findViewById(R.id.iconImage), ICONS[i]));
		}
	}
}
