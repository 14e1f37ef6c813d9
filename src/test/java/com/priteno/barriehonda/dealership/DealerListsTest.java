/*
 * Checks the dealer hours and staff screens against the served data, and the messages both screens
 * show when the server is down or does not know the dealer. A loaded screen is read only after its
 * progress dialog has closed.
 */
package com.priteno.barriehonda.dealership;

import static com.priteno.barriehonda.AppTestSupport.nextMessage;
import static com.priteno.barriehonda.AppTestSupport.row;
import static com.priteno.barriehonda.AppTestSupport.rowCount;
import static com.priteno.barriehonda.AppTestSupport.start;
import static com.priteno.barriehonda.AppTestSupport.text;
import static com.priteno.barriehonda.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.priteno.barriehonda.AppTestSupport;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealerListsTest extends ServerTest {

	@Test
	public void hoursShowOfficeServiceAndPartsTables() throws Exception {
		server = AppTestSupport.startServer();
		HoursOfOperationActivity hours = start(HoursOfOperationActivity.class);
		waitFor(() -> !hours.progressDialog.isShowing());
		assertEquals(30, rowCount(hours));
		// The 30 rows form three ten-row sections, with headers at rows 1, 11 and 21 and Monday
		// two rows below each header. So service Friday is row 11 + 2 + 4 = 17 and parts Saturday
		// is row 21 + 2 + 5 = 28. Each entry is row, title, hours.
		String[][] expected = { { "1", "Office time", "" }, { "3", "Monday", "09:00 to 18:00" },
				{ "9", "Sunday", "Closed" }, { "11", "Service time", "" },
				{ "17", "Friday", "07:30 to 17:00" }, { "21", "Parts time", "" }, { "28", "Saturday", "Closed" } };
		for (String[] e : expected) {
			View row = row(hours, Integer.parseInt(e[0]));
			// An empty hours column marks a header row, which shows the separator and reads its
			// title from timeTableTitle; a day row shows the item layout and reads its name from
			// dayName.
			boolean header = e[2].isEmpty();
			assertEquals(header ? View.VISIBLE : View.GONE, row.findViewById(R.id.mainListSeparatorLayout).getVisibility());
			assertEquals(header ? View.GONE : View.VISIBLE, row.findViewById(R.id.mainListItemLayout).getVisibility());
			assertEquals(e[1], text(row, header ? R.id.timeTableTitle : R.id.dayName));
			assertEquals(e[2], text(row, R.id.dayHours));
		}
	}

	@Test
	public void staffShowNamesPhonesAndPhotosAndATapCalls() throws Exception {
		server = AppTestSupport.startServer();
		OurStaffActivity staff = start(OurStaffActivity.class);
		waitFor(() -> !staff.progressDialog.isShowing());
		String[][] expected = { { "Anna", "705-555-0111" }, { "Mark", "705-555-0112" }, { "Lena", "705-555-0113" } };
		assertEquals(3, rowCount(staff));
		for (int i = 0; i < expected.length; i++) {
			View row = row(staff, i);
			assertEquals(expected[i][0], text(row, R.id.departmentName));
			assertEquals(expected[i][1], text(row, R.id.departmentPhoneNumber));
		}
		View row = row(staff, 1);
		ImageView photo = (ImageView) row.findViewById(R.id.greenTopArrowIV);
		// The photo is matched on its pixel at (1, 1), and the wait lets the photo be set some
		// time after the row appears.
		int pixel = BitmapFactory.decodeFile("stubs/data/files/staff/mark.png").getPixel(1, 1);
		waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(1, 1) == pixel);
		row.findViewById(R.id.mainListItemLayout).performClick();
		Intent call = shadowOf(staff).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// This screen dials the number as shown, dashes kept, after a "tel: " prefix.
		assertEquals("tel: 705-555-0112", call.getDataString());
	}

	@Test
	public void serverDownShowsNoConnection() {
		// No server is started here, so server stays null and stopServer does nothing. Only the
		// end of the hours message is fixed, while the staff message is checked whole.
		start(HoursOfOperationActivity.class);
		assertTrue(nextMessage().endsWith(" No internet connection."));
		start(OurStaffActivity.class);
		assertEquals("Failed to load dealer staff information. No internet connection.", nextMessage());
	}

	@Test
	public void unknownDealerShowsServerMessage() throws Exception {
		// The served dealers list holds only dealer 202, so both screens report dealer 101 as not
		// found.
		server = AppTestSupport.startServer(AppTestSupport.dataWith("dealers.txt", "# only another dealer",
				"DID|Dname", "202|Lakeshore Motors"));
		start(HoursOfOperationActivity.class);
		assertEquals("Dealer 101 not found.", nextMessage());
		start(OurStaffActivity.class);
		assertEquals("Dealer 101 not found.", nextMessage());
	}
}
