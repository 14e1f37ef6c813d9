/*
 * Hub screen for roadside assistance: it lists the roadside manager and towing contacts and links
 * to the service station locator and the dashboard overview. onCreate builds Preference rows that
 * pair each contact name with the dealer-data number at the same index. RoadsideAssistanceAdapter
 * reads that list from this activity. onClick both navigates and dials, telling the two apart by
 * the id of the clicked view.
 */
package com.priteno.barriehonda.roadsideassiastance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;

import com.torrirel.utils.AppHelper;
import com.torrirel.utils.Preference;
import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ShiftApplication;

import java.util.ArrayList;

public class RoadsideAssiastanceActivity extends BaseActivity implements OnClickListener {
	ListView listView;
	RoadsideAssistanceAdapter adapter;
	ArrayList<Preference> listItems;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.roadside_assistance_activity);		
		setupHeader();
		ShiftApplication app=(ShiftApplication) getApplicationContext();
		// roadsideAssistanceView gets this listener, but onClick has no case for its id, so its
		// clicks end without action.
		findViewById(R.id.serviceLocatorView).setOnClickListener(this);
		findViewById(R.id.dashboardOverviewView).setOnClickListener(this);
		findViewById(R.id.roadsideAssistanceView).setOnClickListener(this);		
		listItems = new ArrayList<Preference>();
		adapter = new RoadsideAssistanceAdapter(this,this);
		listView = (ListView) findViewById(R.id.listView);				
		listView.setAdapter(adapter);
		String detailItemList[] = getResources().getStringArray(R.array.roadside_assistance_contact_names);
		// Index 0 is the manager number and index 1 the towing number, matched to the names by
		// position.
		String infoItemList[]=new String[2];
		infoItemList[0]=app.dealerData.getRoadSideManagerTelephone();
		infoItemList[1]=app.dealerData.getRoadSideTowingTelephone();
		int count = detailItemList.length;
		for(int i=0; i<count;i++){			
			Preference item = new Preference();
			item.name = detailItemList[i];
			item.details = infoItemList[i];
			if(AppHelper.isEven(i))
				item.enabled = true;
			else
				item.enabled = false;
			listItems.add(item);			
		}
		// Needed because the rows are added after setAdapter.
		adapter.notifyDataSetChanged();		
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
			case R.id.serviceLocatorView:					
				intent = new Intent(RoadsideAssiastanceActivity.this, ServiceStationLocatorActivity.class);
				startActivity(intent);
			break;
			case R.id.dashboardOverviewView:
				intent = new Intent(RoadsideAssiastanceActivity.this, DashboardOverviewActivity.class);
				startActivity(intent);
			break;
			case R.id.mainListItemLayout:
			{
				// The adapter sets each row's Preference as the tag of mainListItemLayout in
				// getView.
				Preference contact = (Preference) v.getTag();
		        // For example, a stored "555-0100" becomes "tel: 5550100"; ACTION_CALL starts the
		        // call without the dialer asking first.
		        String uri = "tel: " + contact.details.trim().replace("-", "");
		        Intent callIntent = new Intent(Intent.ACTION_CALL);
		        callIntent.setData(Uri.parse(uri));
		        startActivity(callIntent);
			}
			break;		
		}
	}

	/**
	 * Only calls the base class; the list is built once, in onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();		
	}
	
	
}
