/*
 * Shows the icon and description of one dashboard indicator, chosen by the "name" extra from
 * DashboardOverviewActivity. The name is displayed as given and compared case-insensitively with
 * battery, airbag, engine, fuel, oil and abs, each mapped to a fixed index of
 * dashboard_overview_list_item_descriptions. Any other name gets the temperature icon and the
 * entry at index 6.
 */
package com.priteno.barriehonda.roadsideassiastance;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;

public class DashboardOverviewDetailsActivity extends BaseActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dashboard_overview_details_activity);
		setupHeader();		
		Intent activityIntent = getIntent();
		// Must be non-null, because equalsIgnoreCase is called on it below.
		String name = activityIntent.getStringExtra("name");
		ImageView iconImage = (ImageView) findViewById(R.id.iconImage);
		// Needs at least seven entries, ordered as the branches below index them.
		String description[] = this.getResources().getStringArray(R.array.dashboard_overview_list_item_descriptions);
		TextView nameTextView = (TextView) findViewById(R.id.name);
		nameTextView.setText(name);	
		TextView descriptionTextView = (TextView) findViewById(R.id.description);
		// For example, "Battery" and "BATTERY" both match here and show description[0].
		if(name.equalsIgnoreCase("battery")){
			iconImage.setImageResource(R.drawable.battery);
			descriptionTextView.setText(description[0]);
		}else if(name.equalsIgnoreCase("airbag")){
			iconImage.setImageResource(R.drawable.airbag);
			descriptionTextView.setText(description[1]);
		}else if(name.equalsIgnoreCase("engine")){
			iconImage.setImageResource(R.drawable.engine);
			descriptionTextView.setText(description[2]);
		}else if(name.equalsIgnoreCase("fuel")){
			iconImage.setImageResource(R.drawable.fuel);
			descriptionTextView.setText(description[3]);
		}else if(name.equalsIgnoreCase("oil")){
			iconImage.setImageResource(R.drawable.oil);
			descriptionTextView.setText(description[4]);
		}else if(name.equalsIgnoreCase("abs")){
			iconImage.setImageResource(R.drawable.abs);
			descriptionTextView.setText(description[5]);
		}else{
			iconImage.setImageResource(R.drawable.temperature);
			descriptionTextView.setText(description[6]);
		}
	}	
}
