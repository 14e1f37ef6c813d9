/*
 * Social links screen: its rows come from the stay_social text and icon arrays. A tap maps the
 * tapped row to the Facebook or Twitter address of the shared dealer record and opens that address
 * in LocalWebviewActivity.
 */
package com.priteno.barriehonda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.torrirel.utils.Options;

import java.util.ArrayList;

/**
 * Lists the dealer's social pages; a tapped row opens its page in the in-app web view.
 */
public class StaySocialActivity extends BaseActivity implements View.OnClickListener {

	ArrayList<Options> items;
	StaySocialListAdapter adapter;
	ShiftApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.stay_social_activity);
		setupCommonViews();
		// The dealer record is read at tap time, not here, so each tap uses the addresses that
		// application.dealerData holds at that moment.
		application = (ShiftApplication) getApplicationContext();
		items = optionRows(R.array.stay_social_items, R.array.stay_social_icons);
		adapter = new StaySocialListAdapter(this, this);
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mainListItemLayout) {
			// Row 0 is Facebook, row 1 Twitter.
			String url = items.indexOf(v.getTag()) == 0 ? application.dealerData.getFacebook()
					: application.dealerData.getTwitter();
			// Any index other than 0, including -1 for a tag not in items, takes the Twitter
			// address. LocalWebviewActivity.pageUrl reads the address back under the same "url"
			// key.
			Intent intent = new Intent(this, LocalWebviewActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		}
	}
}
