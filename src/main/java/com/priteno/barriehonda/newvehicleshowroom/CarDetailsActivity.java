/*
 * Shows a car's name and large image above a menu taken from the car_properties string array.
 * CarDetailsAdapter draws each entry and tags its row with the entry text. onClick uses that text
 * to open the overview, 360° or colour screen with the same CarModel, or to dial the dealer.
 */
package com.priteno.barriehonda.newvehicleshowroom;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import com.priteno.barriehonda.ShiftApplication;

import java.util.ArrayList;

/**
 * Activity class to manage new vehicle car details activity.
 */
public class CarDetailsActivity extends BaseActivity implements
		OnClickListener {

	CarDetailsAdapter adapter;
	CarModel carModel;
	ListView listView;
	/**
	 * Filled in resource order from R.array.car_properties, and read by CarDetailsAdapter through
	 * this activity.
	 */
	ArrayList<String> properties;

	/**
	 * handle click events for items in listview
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.listItemLayout:
			try {
				// Tags are matched case-insensitively, so "Overview" and "OVERVIEW" both open
				// CarOverviewActivity.
				String tag = v.getTag().toString();
				if (tag.equalsIgnoreCase("overview")) {
					Intent intent = new Intent(this, CarOverviewActivity.class);
					intent.putExtra("carModels", carModel);
					startActivity(intent);
				} else if (tag.equalsIgnoreCase("360°")) {
					Intent intent = new Intent(this, CarRotateActivity.class);
					intent.putExtra("carModels", carModel);
					startActivity(intent);
				} else if (tag.equalsIgnoreCase("colours")) {
					Intent intent = new Intent(this, CarColorActivity.class);
					intent.putExtra("carModels", carModel);
					startActivity(intent);
				} else {
					// Any tag other than the three above places a call, using the trimmed dealer
					// phone prefixed with "tel: ". ACTION_CALL needs the CALL_PHONE permission. A
					// refused call, or dealerData being null, throws into the catch below.
					String phoneNumber = "tel: "+((ShiftApplication)getApplicationContext()).dealerData.getPhone().trim();
					Intent intent = new Intent(Intent.ACTION_CALL);
	                intent.setData(Uri.parse(phoneNumber));
	                startActivity(intent);
				}
			} catch (Exception e) {
				// Exceptions are only printed, and the user stays on this screen.
				e.printStackTrace();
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
		setContentView(R.layout.car_details_activity);
		try {
			setupCommonViews();
			Intent intent = getIntent();
			carModel = (CarModel) intent.getSerializableExtra("carModels");
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView txt = (TextView) findViewById(R.id.carName);
		ImageView img = (ImageView) findViewById(R.id.largeCar);
		txt.setText(carModel.name);
		img.setImageBitmap(BitmapFactory.decodeFile(carModel.imagePath));
		properties = new ArrayList<String>();
		// The array must contain texts equal to "overview", "360°" and "colours" (ignoring case)
		// for those screens to be reachable. Every other entry dials the dealer.
		String[] carProperties = getResources().getStringArray(
				R.array.car_properties);
		for (int i = 0; i < carProperties.length; i++) {
			properties.add(carProperties[i]);
		}
		adapter = new CarDetailsAdapter(this, this);
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
