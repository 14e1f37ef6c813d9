/*
 * Lists the dashboard indicator entries and opens DashboardOverviewDetailsActivity for the tapped
 * one. onCreate builds ListItem rows from three resource arrays read in parallel by index: label,
 * small title and icon. It stores them in listItems, which DashboardOverviewAdapter reads through
 * its owner reference. onClick forwards the tapped row's name as the "name" extra.
 */
package com.priteno.barriehonda.roadsideassiastance;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;

import com.torrirel.utils.AppHelper;
import com.torrirel.utils.ListItem;
import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;

import java.util.ArrayList;

public class DashboardOverviewActivity extends BaseActivity implements OnClickListener{
	ListView listView;
	DashboardOverviewAdapter dashboardOverviewAdapter;
	ArrayList<ListItem> listItems;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dashboard_overview_activity);
		setupHeader();
		listItems = new ArrayList<ListItem>();
		dashboardOverviewAdapter = new DashboardOverviewAdapter(this,this);
		listView = (ListView) findViewById(R.id.listView);		
		listView.setAdapter(dashboardOverviewAdapter);
        String listLabels[] = this.getResources().getStringArray(R.array.dashboard_overview_list_items);
        String listTitles[] = this.getResources().getStringArray(R.array.dashboard_overview_list_small_items);
        TypedArray listIcons = this.getResources().obtainTypedArray(R.array.dashboard_overview_list_item_icons);
        // The label array sets the row count, so the title and icon arrays need at least as many
        // entries.
        int count=listLabels.length;
        for(int i=0; i<count;i++){			
			ListItem item = new ListItem();
			item.name = listLabels[i];
			item.title = listTitles[i];
			// getResourceId returns the fallback -1 when the entry at i is not a resource.
			item.icon = listIcons.getResourceId(i, -1);
			if(AppHelper.isEven(i))
				item.active = true;
			else
				item.active = false;
			listItems.add(item);	
		}
		// Recycled only after the loop, once every icon id has been copied into its item.
		listIcons.recycle();
		dashboardOverviewAdapter.notifyDataSetChanged();
 	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){	
        	case R.id.mainListItemLayout:
			{
				ListItem dataItem = (ListItem) v.getTag();
				Intent intent = new Intent(DashboardOverviewActivity.this, DashboardOverviewDetailsActivity.class);
				// The details screen picks its icon and text by comparing this name
				// case-insensitively with fixed words, so the label text decides what it shows.
				intent.putExtra("name", dataItem.name);
				startActivity(intent);				
			}						
			break;
		}
	}
	
}
