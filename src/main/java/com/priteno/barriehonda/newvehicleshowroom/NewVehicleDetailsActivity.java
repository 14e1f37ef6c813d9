/*
 * Lists the sub-models of the CarModel passed in the "carModels" extra. Its logo and name head the
 * screen, and VehicleDatabase supplies the rows by modelId. Tapping a row opens CarDetailsActivity
 * with that row's CarModel.
 */
package com.priteno.barriehonda.newvehicleshowroom;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrirel.utils.CarModel;
import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.database.VehicleDatabase;

import java.util.ArrayList;

/**
 * Activity class to manage new vehicle details activity.
 */
public class NewVehicleDetailsActivity extends BaseActivity implements
		OnClickListener {

	NewVehicleDetailsAdapter adapter;
	CarModel carModel;
	ListView listView;
	/**
	 * Starts empty and is then replaced, not filled, by the database result.
	 */
	ArrayList<CarModel> vehicleList;

	/**
	 * handle click events for items in listview
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.listItemLayout:
			// The row's tag must be a CarModel; any other tag type throws ClassCastException here.
			CarModel carModel = (CarModel) v.getTag();
			Intent intent = new Intent(this, CarDetailsActivity.class);
			intent.putExtra("carModels", carModel);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* to hide the title bar */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_vehicle_list_details);
		try {
			setupCommonViews();
			Intent intent = getIntent();
			carModel = (CarModel) intent.getSerializableExtra("carModels");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ImageView img = (ImageView) findViewById(R.id.carLogo);
		TextView txt = (TextView) findViewById(R.id.carName);
		img.setImageBitmap(BitmapFactory.decodeFile(carModel.logoPath));
		txt.setText(carModel.name);
		vehicleList = new ArrayList<CarModel>();
		adapter = new NewVehicleDetailsAdapter(this, this);
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		// Loading runs on the UI thread after the adapter is attached. notifyDataSetChanged makes
		// the list ask its adapter again for the new rows.
		vehicleList = new VehicleDatabase(this)
				.loadVehicles(carModel.modelId);
		adapter.notifyDataSetChanged();
	}
}
