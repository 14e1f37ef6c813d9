/*
 * Tests the roadside and accident support screens, opened from main menu rows 4 and 5, and the
 * dashboard warning-light screens reached from roadside. Both support screens list a Manager and a
 * Towing contact, and tapping one calls that number. The roadside tiles open the station locator
 * and the dashboard list. The dashboard details screen picks its description and icon from the
 * name it is given.
 */
package com.priteno.barriehonda.roadsideassiastance;

import static com.priteno.barriehonda.AppTestSupport.row;
import static com.priteno.barriehonda.AppTestSupport.rowCount;
import static com.priteno.barriehonda.AppTestSupport.start;
import static com.priteno.barriehonda.AppTestSupport.tapRow;
import static com.priteno.barriehonda.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoadsideTest extends ServerTest {

	/**
	 * Icons are in dashboard row order, which matches the descriptions array. Index 4 is oil, and
	 * index 6, temperature, is also what an unknown name gets.
	 */
	static final int[] ICONS = { R.drawable.battery, R.drawable.airbag, R.drawable.engine, R.drawable.fuel,
			R.drawable.oil, R.drawable.abs, R.drawable.temperature };

	static boolean shows(ImageView view, int drawableId) {
		Drawable expected = RuntimeEnvironment.getApplication().getDrawable(drawableId);
		// Compares constant states, which drawables loaded from the same resource share, rather
		// than the Drawable objects, which differ on each load.
		return view.getDrawable().getConstantState() == expected.getConstantState();
	}

	/**
	 * Checks the two contact rows and that tapping each calls its number without dashes.
	 */
	static void checkContacts(Activity screen, String manager, String towing) {
		String[] names = { "Manager", "Towing" };
		String[] numbers = { manager, towing };
		assertEquals(2, rowCount(screen));
		for (int i = 0; i < 2; i++) {
			View row = row(screen, i);
			assertEquals(names[i], text(row, R.id.departmentName));
			assertEquals(numbers[i], text(row, R.id.departmentPhoneNumber));
			row.findViewById(R.id.mainListItemLayout).performClick();
			Intent call = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			// The call drops the shown number's dashes but keeps the "tel: " prefix with its
			// space, unlike the staff screen, which keeps the dashes.
			assertEquals("tel: " + numbers[i].replace("-", ""), call.getDataString());
		}
	}

	@Test
	public void roadsideContactsCallTheDealersRoadsideNumbers() throws Exception {
		checkContacts(start(RoadsideAssiastanceActivity.class, openFromMenu(4)), "705-555-0142", "705-555-0143");
	}

	@Test
	public void roadsideTilesOpenLocatorAndDashboard() throws Exception {
		RoadsideAssiastanceActivity roadside = start(RoadsideAssiastanceActivity.class, openFromMenu(4));
		roadside.findViewById(R.id.serviceLocatorView).performClick();
		assertEquals(ServiceStationLocatorActivity.class.getName(),
				shadowOf(roadside).getNextStartedActivity().getComponent().getClassName());
		roadside.findViewById(R.id.dashboardOverviewView).performClick();
		assertEquals(DashboardOverviewActivity.class.getName(),
				shadowOf(roadside).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void accidentContactsCallTheDealersAccidentNumbers() throws Exception {
		checkContacts(start(AccidentSupportActivity.class, openFromMenu(5)), "705-555-0140", "705-555-0141");
	}

	@Test
	public void dashboardListsWarningLightsAndOpensTheirDetails() throws Exception {
		RoadsideAssiastanceActivity roadside = start(RoadsideAssiastanceActivity.class, openFromMenu(4));
		roadside.findViewById(R.id.dashboardOverviewView).performClick();
		DashboardOverviewActivity dashboard = start(DashboardOverviewActivity.class,
				shadowOf(roadside).getNextStartedActivity());
		Resources res = dashboard.getResources();
		String[] names = res.getStringArray(R.array.dashboard_overview_list_items);
		String[] subtitles = res.getStringArray(R.array.dashboard_overview_list_small_items);
		assertEquals(7, rowCount(dashboard));
		for (int i = 0; i < 7; i++) {
			View row = row(dashboard, i);
			assertEquals(names[i], text(row, R.id.departmentName));
			assertEquals(subtitles[i], text(row, R.id.departmentPhoneNumber));
			assertTrue(shows((ImageView) row.findViewById(R.id.menuLogo), ICONS[i]));
		}

		// Row 4 is the oil light, so the details screen shows Oil with the fifth description and
		// the oil icon.
		DashboardOverviewDetailsActivity details = start(DashboardOverviewDetailsActivity.class, tapRow(dashboard, 4));
		assertEquals("Oil", text(details, R.id.name));
		assertEquals(res.getStringArray(R.array.dashboard_overview_list_item_descriptions)[4],
				text(details, R.id.description));
		assertTrue(shows((ImageView) details.findViewById(R.id.iconImage), R.drawable.oil));
	}

	@Test
	public void detailsChooseByNameIgnoringCaseElseTemperature() {
		// Names in mixed case must match the six known lights regardless of case. "Check gauge"
		// matches none of them, so the expected index 6 entries, temperature, are the fallback.
		String[] names = { "BATTERY", "airBag", "Engine", "fuel", "OIL", "Abs", "Check gauge" };
		for (int i = 0; i < names.length; i++) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardOverviewDetailsActivity.class)
					.putExtra("name", names[i]);
			DashboardOverviewDetailsActivity details = start(DashboardOverviewDetailsActivity.class, intent);
			assertEquals(details.getResources().getStringArray(R.array.dashboard_overview_list_item_descriptions)[i],
					text(details, R.id.description));
			// The name is the failure message, so a failing pass says which name chose wrongly.
			assertTrue(names[i], shows((ImageView) details.findViewById(R.id.iconImage), ICONS[i]));
		}
	}
}
