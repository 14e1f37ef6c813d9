/*
 * Staff screen: OurStaffTask loads staffList after the adapter is attached, and imageLoader is
 * created before both for the photos. The PackageInfo tag of a tapped row supplies the number for
 * a direct ACTION_CALL intent.
 */
package com.priteno.barriehonda.dealership;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.torrirel.utils.ImageLoader;
import com.torrirel.utils.PackageInfo;
import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;

import java.util.ArrayList;

/**
 * Lists the dealer's staff with their photos; a tapped row calls that person.
 */
public class OurStaffActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Starts empty, so the list has no rows before it is filled.
	 */
	ArrayList<PackageInfo> staffList = new ArrayList<PackageInfo>();
	OurStaffAdapter adapter;
	ProgressDialog progressDialog;
	ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.our_staff_activity);
		setupCommonViews();
		imageLoader = new ImageLoader(this);
		adapter = new OurStaffAdapter(this, this);
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
		new OurStaffTask(this).execute(new String[0]);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mainListItemLayout) {
			// version holds the person's phone number.
			PackageInfo person = (PackageInfo) v.getTag();
			// ACTION_CALL dials at once, with no confirmation from the dialer, and needs the
			// CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL);
			// trim drops the spaces around the stored number.
			intent.setData(Uri.parse("tel: " + person.version.trim()));
			startActivity(intent);
		}
	}
}
