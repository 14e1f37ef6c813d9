/*
 * Audio list screen: AudioListTask starts once the adapter is attached. A tap on a row starts
 * VideoActivity through playIntent with the DealerInfo of that row, whose phone field carries the
 * media URL.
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
 * Lists the dealer's radio audios; a tapped row plays its audio.
 */
public class RadioActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Starts empty rather than null, so the list has zero rows until it is filled.
	 */
	ArrayList<DealerInfo> dealerInfos = new ArrayList<DealerInfo>();
	RadioListAdapter adapter;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.radio_activity);
		setupCommonViews();
		adapter = new RadioListAdapter(this, this);
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
		new AudioListTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mainListItemLayout) {
			// The tag must be a DealerInfo, or the cast throws ClassCastException.
			startActivity(VideoActivity.playIntent(this, (DealerInfo) v.getTag()));
		}
	}
}
