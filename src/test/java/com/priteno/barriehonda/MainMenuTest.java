/*
 * Tests the main menu. The dealer load fills application.dealerData and the logo view, each of the
 * 13 rows starts its own screen in order, a missing dealer and an unreachable server each show
 * their own failure message, and back asks for confirmation before finishing. Each test that needs
 * data assigns the server it starts to the server field inherited from ServerTest.
 */
package com.priteno.barriehonda;

import static com.priteno.barriehonda.AppTestSupport.rowCount;
import static com.priteno.barriehonda.AppTestSupport.startMainMenu;
import static com.priteno.barriehonda.AppTestSupport.tapRow;
import static com.priteno.barriehonda.AppTestSupport.waitFor;
import static com.priteno.barriehonda.AppTestSupport.waitForDialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends ServerTest {

	@Test
	public void loadsDealerByIdAndShowsItsLogo() throws Exception {
		server = AppTestSupport.startServer();
		MainActivity main = startMainMenu();
		assertEquals("Barrie Honda", main.application.dealerData.getName());
		assertEquals("705-555-0142", main.application.dealerData.getRoadSideManagerTelephone());
		assertEquals(44.3894, main.application.dealerData.getLatitude(), 1e-9);

		// The logo is compared by one pixel with the file in the server's default data; waitFor
		// keeps idling until the download has replaced the view's drawable.
		Bitmap logo = BitmapFactory.decodeFile("stubs/data/files/logos/barriehonda.png");
		waitFor(() -> main.dealerView.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) main.dealerView.getDrawable()).getBitmap().getPixel(1, 1) == logo.getPixel(1, 1));
	}

	@Test
	public void eachRowOpensItsScreen() throws Exception {
		server = AppTestSupport.startServer();
		MainActivity main = startMainMenu();
		// Class names relative to the app package, in menu order; the array's length also pins the
		// row count.
		String[] screens = { "newvehicleshowroom.NewVehicleShowroomActivity", "PreOwnedVehiclesActivity",
				"dealership.deals.OurDealershipMobileDealsVehiclesActivity", "serviceappointment.AppointmentActivity",
				"roadsideassiastance.RoadsideAssiastanceActivity", "roadsideassiastance.AccidentSupportActivity",
				"dealership.HoursOfOperationActivity", "dealership.OurStaffActivity",
				"dealership.DealershipMapActivity", "StaySocialActivity", "RadioActivity", "TelevisionActivity",
				"scanner.NormalScannerActivity" };
		assertEquals(screens.length, rowCount(main));
		for (int i = 0; i < screens.length; i++) {
			// tapRow returns the intent the tap started, so only its target class is checked, not
			// whether that screen opens.
			assertEquals("com.priteno.barriehonda." + screens[i], tapRow(main, i).getComponent().getClassName());
		}
	}

	@Test
	public void unknownDealerShowsFailure() throws Exception {
		// The dealers file holds only a comment, the header and one other dealer, so the dealer
		// the app asks for is absent.
		server = AppTestSupport.startServer(AppTestSupport.dataWith("dealers.txt", "# only another dealer",
				"DID|Dname", "202|Lakeshore Motors"));
		startMainMenu();
		assertEquals("Failed to load dealer information.", waitForDialogMessage());
	}

	@Test
	public void serverDownShowsNoConnection() {
		// No server is started, so the request cannot connect and the no-connection message shows
		// instead of the plain failure.
		startMainMenu();
		assertEquals("Failed to load dealer information. No internet connection.", waitForDialogMessage());
	}

	@Test
	public void backAsksBeforeExiting() throws Exception {
		server = AppTestSupport.startServer();
		MainActivity main = startMainMenu();

		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Negative closes the dialog and keeps the menu open; the second round's positive button
		// finishes the activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the click handling posted to the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
