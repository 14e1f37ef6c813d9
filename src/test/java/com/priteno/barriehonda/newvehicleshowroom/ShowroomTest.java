/*
 * Tests the new-vehicle showroom, from the first download of the dealer's package through each
 * screen a model opens. The first visit downloads the package, installs it with its ShiftDB.db and
 * lists the models from that database; later visits use the installed copy even with the server
 * down. tap clicks a row, checks which screen it started and starts that screen with the same
 * intent. This lets the tests walk from the showroom to the sub-model list, car details, and the
 * overview, 360° and colour screens. updateDatabase changes the installed database between two
 * visits.
 */
package com.priteno.barriehonda.newvehicleshowroom;

import static com.priteno.barriehonda.AppTestSupport.start;
import static com.priteno.barriehonda.AppTestSupport.text;
import static com.priteno.barriehonda.AppTestSupport.waitFor;
import static com.priteno.barriehonda.AppTestSupport.waitForDialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.priteno.barriehonda.AppTestSupport;
import com.priteno.barriehonda.MainActivity;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ServerTest;
import com.priteno.barriehonda.ShiftApplication;
import com.torrirel.utils.AppHelper;
import com.torrirel.utils.CarModel;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ShowroomTest extends ServerTest {

	/**
	 * Source files of the dealer's package, read from disk to get the pixel each shown picture
	 * must match.
	 */
	static final String PACKAGE = "stubs/packages/barriehonda_package/";

	NewVehicleShowroomActivity showroom() {
		NewVehicleShowroomActivity showroom = Robolectric.buildActivity(NewVehicleShowroomActivity.class).setup().get();
		// A visit is ready once its model list is filled, so tests that expect a failed load wait
		// on the progress dialog instead.
		waitFor(() -> showroom.vehicleList.size() > 0);
		return showroom;
	}

	View row(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// Asks the adapter for a fresh row with no view to reuse, so a row can be read without the
		// list laying itself out.
		return list.getAdapter().getView(position, null, list);
	}

	String rowText(Activity activity, int position, int textId) {
		return text(row(activity, position), textId);
	}

	/** Taps a row and starts the screen it opened, with the intent it was given. */
	<T extends Activity> T tap(Activity activity, int position, Class<T> next) {
		row(activity, position).findViewById(R.id.listItemLayout).performClick();
		// getNextStartedActivity takes the intent off the queue, so each tap is checked against
		// its own intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		return start(next, intent);
	}

	void assertPicture(String file, ImageView view) {
		// Only the pixel at (1, 1) is compared; a view holding anything other than a
		// BitmapDrawable fails the cast.
		int expected = BitmapFactory.decodeFile(file).getPixel(1, 1);
		assertEquals(expected, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1));
	}

	void updateDatabase(Activity activity, String sql) {
		// The package must already be installed by an earlier visit, which is why callers open the
		// showroom once before changing the database.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(AppHelper.getDealerPackageDirectory(activity) + "ShiftDB.db",
				null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL(sql);
		db.close();
	}

	@Test
	public void firstVisitInstallsPackageThenListsWithoutDownloading() throws Exception {
		server = AppTestSupport.startServer();
		NewVehicleShowroomActivity showroom = showroom();
		// The downloaded zip must be gone once its contents are installed.
		assertFalse(new File(AppHelper.getPackageDirectory(showroom) + "barriehonda_package.zip").exists());
		assertEquals(2, showroom.vehicleList.size());
		assertEquals("CIVIC", rowText(showroom, 0, R.id.carName));
		assertEquals("ACCORD", rowText(showroom, 1, R.id.carName));
		assertPicture(PACKAGE + "images/accord.png", (ImageView) row(showroom, 1).findViewById(R.id.carLogo));
		assertEquals(View.VISIBLE, row(showroom, 1).findViewById(R.id.next).getVisibility());

		server.stop();
		server = null;
		// There is no wait here: with the server stopped, both models must be listed as soon as
		// setup returns, read from what the first visit installed.
		NewVehicleShowroomActivity again = Robolectric.buildActivity(NewVehicleShowroomActivity.class).setup().get();
		assertEquals(2, again.vehicleList.size());
		assertEquals("ACCORD", rowText(again, 1, R.id.carName));
	}

	@Test
	public void missingPackageEndsInMessage() throws Exception {
		// The served data keeps the dealer but has no package beside it, so the load ends with the
		// not-found message and no models.
		server = AppTestSupport.startServer(AppTestSupport.dataWith("dealers.txt", "# no packages beside", "DID|Dname",
				"101|Barrie Honda"));
		NewVehicleShowroomActivity showroom = Robolectric.buildActivity(NewVehicleShowroomActivity.class).setup().get();
		waitFor(() -> !showroom.progressDialog.isShowing());
		assertEquals("File Not found for Downloading.", waitForDialogMessage());
		assertEquals(0, showroom.vehicleList.size());
	}

	@Test
	public void stalledPackageServerEndsInMessage() throws Exception {
		// This socket binds a free port but never accepts or answers, so the package request can
		// only fail; the try block closes the socket after the failure is shown.
		try (ServerSocket stalled = new ServerSocket(0)) {
			AppHelper.packageServerUrl = "http://localhost:" + stalled.getLocalPort() + "/package/";
			NewVehicleShowroomActivity showroom = Robolectric.buildActivity(NewVehicleShowroomActivity.class).setup().get();
			waitFor(() -> !showroom.progressDialog.isShowing());
			assertEquals("Failed to download Car Images.", waitForDialogMessage());
		}
	}

	@Test
	public void arrowOnlyForModelsWithDetails() throws Exception {
		server = AppTestSupport.startServer();
		NewVehicleShowroomActivity first = showroom();
		// Clearing VhasDetails for Accord and then opening a second showroom shows that the arrow
		// follows that column. Civic in row 0 keeps the arrow visible, while Accord in row 1 has
		// it invisible rather than gone.
		updateDatabase(first, "UPDATE NEW_VEHICLE SET VhasDetails = 0 WHERE Vtitle = 'Accord'");
		NewVehicleShowroomActivity showroom = showroom();
		assertEquals(View.VISIBLE, row(showroom, 0).findViewById(R.id.next).getVisibility());
		assertEquals(View.INVISIBLE, row(showroom, 1).findViewById(R.id.next).getVisibility());
	}

	@Test
	public void modelWithSubModelsListsThem() throws Exception {
		server = AppTestSupport.startServer();
		NewVehicleShowroomActivity showroom = showroom();
		// Civic has sub-models, so its row opens the sub-model list, while Accord goes straight to
		// car details. Rows show names in upper case, but carModel.name keeps the database's case.
		NewVehicleDetailsActivity civic = tap(showroom, 0, NewVehicleDetailsActivity.class);
		assertEquals("Civic", civic.carModel.name);
		assertEquals(2, civic.vehicleList.size());
		assertEquals("CIVIC SEDAN", rowText(civic, 0, R.id.carModelName));
		assertEquals("CIVIC COUPE", rowText(civic, 1, R.id.carModelName));
		assertEquals("Civic Coupe", tap(civic, 1, CarDetailsActivity.class).carModel.name);

		assertEquals("Accord", tap(showroom, 1, CarDetailsActivity.class).carModel.name);
	}

	@Test
	public void detailsRowsOpenTheirScreensAndCallTheDealer() throws Exception {
		server = AppTestSupport.startServer();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The call row dials the dealer phone held by the application, so the main screen is
		// started first and the test waits until that phone is loaded.
		waitFor(() -> ((ShiftApplication) main.getApplication()).dealerData.getPhone() != null);
		CarDetailsActivity details = tap(showroom(), 1, CarDetailsActivity.class);
		assertEquals("Accord", text(details, R.id.carName));
		assertPicture(PACKAGE + "images/accord.png", (ImageView) details.findViewById(R.id.largeCar));

		String[] rows = details.getResources().getStringArray(R.array.car_properties);
		// car_properties has four rows. The first three open the overview, 360° and colour
		// screens, each passed the model under the carModels extra, and the fourth calls the
		// dealer.
		assertEquals(4, rows.length);
		Class<?>[] screens = { CarOverviewActivity.class, CarRotateActivity.class, CarColorActivity.class };
		for (int i = 0; i < screens.length; i++) {
			assertEquals(rows[i], rowText(details, i, R.id.carModelPropertyType));
			row(details, i).findViewById(R.id.listItemLayout).performClick();
			Intent intent = shadowOf(details).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals("Accord", ((CarModel) intent.getSerializableExtra("carModels")).name);
		}
		row(details, 3).findViewById(R.id.listItemLayout).performClick();
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel: 705-555-0100", call.getData().toString());
	}

	@Test
	public void overviewShowsTheModelsSpecs() throws Exception {
		server = AppTestSupport.startServer();
		CarOverviewActivity overview = tap(tap(showroom(), 1, CarDetailsActivity.class), 0, CarOverviewActivity.class);
		assertEquals(Arrays.asList("2.4L 4-cylinder, 185 hp", "Front-wheel drive",
				"17-inch alloy wheels\nAll-season tires", "5 passengers"), specs(overview));
	}

	@Test
	public void subModelFieldsComeFromTheirColumns() throws Exception {
		server = AppTestSupport.startServer();
		NewVehicleDetailsActivity civic = tap(showroom(), 0, NewVehicleDetailsActivity.class);
		CarOverviewActivity overview = tap(tap(civic, 1, CarDetailsActivity.class), 0, CarOverviewActivity.class);
		// The Coupe's horsepower, seating and logo differ from Accord's, which shows these values
		// come from the sub-model's own columns.
		assertEquals(Arrays.asList("2.4L 4-cylinder, 201 hp", "Front-wheel drive",
				"17-inch alloy wheels\nAll-season tires", "4 passengers"), specs(overview));
		assertPicture(PACKAGE + "logos/civic_coupe.png", (ImageView) overview.findViewById(R.id.carLogo));
	}

	List<String> specs(Activity overview) {
		List<String> specs = new ArrayList<>();
		for (int id : new int[] { R.id.engineType, R.id.driveTrainType, R.id.wheelsType, R.id.capacitiesSeating }) {
			specs.add(text(overview, id));
		}
		return specs;
	}

	@Test
	public void rotateDownloadsFramesOnceAndLoadsThem() throws Exception {
		server = AppTestSupport.startServer();
		CarDetailsActivity details = tap(showroom(), 1, CarDetailsActivity.class);
		CarRotateActivity rotate = tap(details, 1, CarRotateActivity.class);
		waitFor(() -> frames(rotate) != null);
		assertEquals(Arrays.asList(5, 4, 3, 2, 1), frames(rotate));
		String page = shadowOf((WebView) rotate.findViewById(R.id.carImage)).getLastLoadDataWithBaseURL().data;
		assertTrue(Pattern.compile("<div id=\"product\"[^>]*><img ").matcher(page).find());
		for (String script : new String[] { "jquery-1.4.4.min.js", "j360.js" }) {
			assertTrue(page.contains("file:///android_asset/" + script));
			// Both scripts the page links from android_asset must exist in the app's assets, since
			// open throws if one is missing.
			rotate.getAssets().open(script).close();
		}
		// Frames are unpacked into the cars directory under accord/, and the zip is removed
		// afterwards.
		assertTrue(new File(AppHelper.getCarsDirectory(rotate) + "accord/5.png").isFile());
		assertFalse(new File(AppHelper.getCarsDirectory(rotate) + "accord.zip").exists());

		server.stop();
		server = null;
		// Reopened from the same details screen with the server down, the frames are listed at
		// once with no wait. So they come from the unpacked files and are not downloaded again.
		assertEquals(Arrays.asList(5, 4, 3, 2, 1), frames(tap(details, 1, CarRotateActivity.class)));
	}

	@Test
	public void rotateWithoutFramesEndsInMessage() throws Exception {
		server = AppTestSupport.startServer();
		NewVehicleShowroomActivity first = showroom();
		// Points Accord's rotate folder at a folder for which the download reports not found, in
		// the database installed by the first visit.
		updateDatabase(first, "UPDATE NEW_VEHICLE SET VrotateFolderLink = '/cars/Prelude/' WHERE Vtitle = 'Accord'");
		CarRotateActivity rotate = tap(tap(showroom(), 1, CarDetailsActivity.class), 1, CarRotateActivity.class);
		waitFor(() -> !rotate.progressDialog.isShowing());
		assertEquals("File Not found for Downloading.", waitForDialogMessage());
	}

	/** The frame numbers of the page loaded into the 360° view, in page order. */
	List<Integer> frames(CarRotateActivity rotate) {
		ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) rotate.findViewById(R.id.carImage))
				.getLastLoadDataWithBaseURL();
		// Returning null while no page is loaded is what the wait in
		// rotateDownloadsFramesOnceAndLoadsThem relies on.
		if (load == null) {
			return null;
		}
		List<Integer> frames = new ArrayList<>();
		// Matches only img tags under accord/ in the cars directory, so this helper reads Accord's
		// frames only. The directory is quoted so that its characters are not read as regex.
		Matcher m = Pattern.compile("<img src=\"file://" + Pattern.quote(AppHelper.getCarsDirectory(rotate))
				+ "accord/(\\d+)\\.png\"").matcher(load.data);
		while (m.find()) {
			frames.add(Integer.parseInt(m.group(1)));
		}
		return frames;
	}

	@Test
	public void coloursListsEachColourWithItsSwatch() throws Exception {
		server = AppTestSupport.startServer();
		NewVehicleDetailsActivity civic = tap(showroom(), 0, NewVehicleDetailsActivity.class);
		CarColorActivity colours = tap(tap(civic, 1, CarDetailsActivity.class), 2, CarColorActivity.class);
		// These are Civic Coupe's two colours, names in upper case, each with a swatch from its
		// own colors/civic_coupe file.
		assertEquals(2, colours.colorList.size());
		assertEquals("BLUE SKY", rowText(colours, 0, R.id.colorName));
		assertEquals("BLACK", rowText(colours, 1, R.id.colorName));
		assertPicture(PACKAGE + "colors/civic_coupe/blue_sky.png", (ImageView) row(colours, 0).findViewById(R.id.color));
		assertPicture(PACKAGE + "colors/civic_coupe/black.png", (ImageView) row(colours, 1).findViewById(R.id.color));
	}
}
