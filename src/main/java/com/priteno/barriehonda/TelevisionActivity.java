/*
 * Television video list: TelevisionLoadTask runs once the adapter is attached. A tap on a row
 * passes the DealerInfo of that row to VideoActivity.playIntent, the same path to the player that
 * RadioActivity uses.
 */
package com.priteno.barriehonda;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.torrirel.utils.DealerInfo;

import java.util.ArrayList;

/**
 * Lists the dealer's television videos; a tapped row opens the player.
 */
public class TelevisionActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Starts empty rather than null, so the list shows no rows until it is filled.
	 */
	ArrayList<DealerInfo> videos = new ArrayList<DealerInfo>();
	TelevisionListAdapter adapter;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.television_activity);
		setupCommonViews();
		adapter = new TelevisionListAdapter(this, this);
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
		// An empty argument array; the task receives no parameters.
		new TelevisionLoadTask(this).execute(new String[0]);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mainListItemLayout) {
			startActivity(VideoActivity.playIntent(this, (DealerInfo) v.getTag()));
		}
	}
}
