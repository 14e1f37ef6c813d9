/*
 * Main menu: onCreate builds the rows from the menu text and icon arrays, highlights every second
 * one, gives them to MainListAdapter and starts DealerInfoTask in the background. The tag of a
 * tapped row is looked up in items, and its position picks the screen to start from screens, so
 * the array resources and screens must stay in the same order and have the same length. The back
 * key asks for confirmation instead of closing the menu.
 */
package com.priteno.barriehonda;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.priteno.barriehonda.dealership.DealershipMapActivity;
import com.priteno.barriehonda.dealership.HoursOfOperationActivity;
import com.priteno.barriehonda.dealership.OurStaffActivity;
import com.priteno.barriehonda.dealership.deals.OurDealershipMobileDealsVehiclesActivity;
import com.priteno.barriehonda.newvehicleshowroom.NewVehicleShowroomActivity;
import com.priteno.barriehonda.roadsideassiastance.AccidentSupportActivity;
import com.priteno.barriehonda.roadsideassiastance.RoadsideAssiastanceActivity;
import com.priteno.barriehonda.scanner.NormalScannerActivity;
import com.priteno.barriehonda.serviceappointment.AppointmentActivity;
import com.torrirel.utils.ImageLoader;
import com.torrirel.utils.Options;

import java.util.ArrayList;

/**
 * The main menu: loads the dealer's details and logo, and opens each screen from its row.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The screens of the menu rows, in the order of R.array.main_menu_items.
	 */
	static final Class[] screens = { NewVehicleShowroomActivity.class,
			PreOwnedVehiclesActivity.class,
			OurDealershipMobileDealsVehiclesActivity.class,
			AppointmentActivity.class, RoadsideAssiastanceActivity.class,
			AccidentSupportActivity.class, HoursOfOperationActivity.class,
			OurStaffActivity.class, DealershipMapActivity.class,
			StaySocialActivity.class, RadioActivity.class,
			TelevisionActivity.class, NormalScannerActivity.class };

	ShiftApplication application;
	ArrayList<Options> items;
	ProgressDialog progressDialog;
	ImageView dealerView;
	ImageLoader dealerLoader;
	MainListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_activity);
		// The cast holds only while the app runs with ShiftApplication as its Application class;
		// it gives access to the shared dealer record.
		application = (ShiftApplication) getApplicationContext();
		dealerView = (ImageView) findViewById(R.id.dealerLogo);
		dealerLoader = new ImageLoader(this);

		items = optionRows(R.array.main_menu_items, R.array.main_menu_icons);
		// Every other row is highlighted.
		for (int i = 1; i < items.size(); i += 2) {
			// With 13 rows, i takes 1, 3, 5, 7, 9 and 11, so six rows are highlighted.
			items.get(i).highlighted = true;
		}
		adapter = new MainListAdapter(this, this);
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);

		// Started after the list is attached, and execute returns at once, so the menu can be used
		// while the dealer details load.
		new DealerInfoTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mainListItemLayout) {
			// indexOf compares with equals, so the tag must be one of the Options in items; a tag
			// that is not found gives -1, which screens cannot index.
			int row = items.indexOf(v.getTag());
			startActivity(new Intent(this, screens[row]));
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the back key does not close the menu by itself;
		// the dialog cannot be cancelled and must be answered with one of its buttons.
		new AlertDialog.Builder(this).setMessage("Do you want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes", new ExitDialogListener(this))
				.setNegativeButton("No", new DismissDialogListener(this))
				.show();
	}
}
