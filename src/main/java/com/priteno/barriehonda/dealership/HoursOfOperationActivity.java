/*
 * Hours screen: the adapter reads hoursList directly from this activity, and HoursOfOperationTask
 * starts right after the list is attached, with timeTableType at its initial 0.
 */
package com.priteno.barriehonda.dealership;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.torrirel.utils.Item;
import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;

import java.util.ArrayList;

/**
 * Shows the dealer's office, service and parts hours, one table after another.
 */
public class HoursOfOperationActivity extends BaseActivity {

	/**
	 * The table being loaded: 0 office, 1 service, 2 parts.
	 */
	int timeTableType;
	/**
	 * The adapter shares this list by reference, so rows added here appear once the list is drawn
	 * again.
	 */
	ArrayList<Item> hoursList = new ArrayList<Item>();
	HoursOfOperationAdapter adapter;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hours_of_operation_activity);
		setupCommonViews();
		adapter = new HoursOfOperationAdapter(this);
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
		new HoursOfOperationTask(this).execute(new String[0]);
	}
}
