package com.priteno.barriehonda.newvehicleshowroom;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;

import com.torrirel.utils.AppHelper;
import com.torrirel.utils.CarModel;
import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.database.VehicleDatabase;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity class to manage new vehicle showroom activity.
 */
public class NewVehicleShowroomActivity extends BaseActivity implements
		OnClickListener {

	NewVehicleShowroomAdapter adapter;
	ListView listView;
	ArrayList<CarModel> vehicleList;
	ProgressDialog progressDialog;

	/* method to load vehicle list. */
	public void loadVehicles() {
		// Replaces the list with the stored default vehicles; this must run after the adapter
		// exists, since it notifies it.
		vehicleList = new VehicleDatabase(this).loadDefaultVehicles();
		adapter.notifyDataSetChanged();
	}

	/* method called on click events. */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.listItemLayout:
			CarModel carModel = (CarModel) v.getTag();
			// Models with sub-models open the sub-model list first; the rest go straight to the
			// details screen.
			if (carModel.hasSubModels) {
				Intent intent = new Intent(this,
						NewVehicleDetailsActivity.class);
				intent.putExtra("carModels", carModel);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, CarDetailsActivity.class);
				intent.putExtra("carModels", carModel);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Called when activity is created
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* to hide the title bar */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_vehicle_showroom_activity);
		setupCommonViews();
		// An empty list gives the adapter something to read until the vehicles are loaded.
		vehicleList = new ArrayList<CarModel>();
		adapter = new NewVehicleShowroomAdapter(this, this);
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		// The presence of the dealer package directory marks content as downloaded; if it is
		// absent, ShowroomDownloadTask fetches it instead of loading now.
		if (!(new File(AppHelper.getDealerPackageDirectory(this)))
				.exists()) {
			new ShowroomDownloadTask(this).execute();
		} else {
			loadVehicles();
		}
	}
}
