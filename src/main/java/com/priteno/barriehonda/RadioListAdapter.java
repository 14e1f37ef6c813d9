/*
 * Shows the audio entries in the activity's dealerInfos list, which AudioListTask fills, as list
 * rows. Each row is an item row with the name and the description text; the separator layout is
 * always hidden. The active flag picks one of two background and text-colour styles, and clicks go
 * to the activity with the DealerInfo in the item layout's tag.
 */
package com.priteno.barriehonda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrirel.utils.DealerInfo;

class RadioListAdapter extends BaseAdapter {

	final RadioActivity activity;

	Context context;
	RelativeLayout separatorLayout;
	RelativeLayout itemLayout;
	TextView nameView;
	TextView phoneView;

	public RadioListAdapter(RadioActivity activity, Context activityContext) {
		this.activity = activity;
		this.context = activityContext;

	}

	public int getCount() {
		// The count is read from the activity each time, so the list AudioListTask installs is
		// seen after notifyDataSetChanged.
		return this.activity.dealerInfos.size();
	}

	public Object getItem(int pos) {
		return this.activity.dealerInfos.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row is reused, so both cases below set visibility, texts, background and
		// colour again.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.radio_list_adapter, null);
		}
		DealerInfo item = this.activity.dealerInfos.get(pos);
		view.findViewById(R.id.adapterView).setOnClickListener(
				this.activity);
		this.separatorLayout = ((RelativeLayout) view
				.findViewById(R.id.mainListSeparatorLayout));
		this.itemLayout = ((RelativeLayout) view
				.findViewById(R.id.mainListItemLayout));
		this.nameView = ((TextView) view.findViewById(R.id.departmentName));
		this.phoneView = ((TextView) view.findViewById(R.id.departmentPhoneNumber));
		// The tagged DealerInfo carries the file URL in phone, which the activity's click handler
		// can read.
		this.itemLayout.setTag(item);
		this.itemLayout.setOnClickListener(this.activity);
		// AudioListTask sets active on even indices, so row 0 takes case 1 (strip_item_click with
		// the separator colour) and row 1 takes case 0 (the dashboard strip with the normal
		// colour).
		switch ((item.active) ? 1 : 0) {
		case 0:
			this.itemLayout.setVisibility(View.VISIBLE);
			this.separatorLayout.setVisibility(View.GONE);
			this.nameView.setText(item.name);
			// phoneView shows address, which AudioListTask fills from DAdescription.
			this.phoneView.setText(item.address);

			
			this.itemLayout
			.setBackgroundResource(R.drawable.dashboard_strip_item_click);
	this.phoneView
			.setTextColor(this.activity
					.getResources()
					.getColor(R.color.normal_text_color));
			
			break;
		case 1:
			this.itemLayout.setVisibility(View.VISIBLE);
			this.separatorLayout.setVisibility(View.GONE);
			this.nameView.setText(item.name);
			this.phoneView.setText(item.address);
			
			this.itemLayout
					.setBackgroundResource(R.drawable.strip_item_click);
			this.phoneView
					.setTextColor(this.activity
							.getResources()
							.getColor(R.color.main_screen_list_separator_background_color));
			
		}
		return view;
	}

	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * getItemViewType is BaseAdapter's and returns 0, so every row reports as enabled.
	 */
	public boolean isEnabled(int pos) {
		switch (getItemViewType(pos)) {
		default:
			return false;
		case 0:
		case 1:
			return true;
		}

	}

}
