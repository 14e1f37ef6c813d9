/*
 * Backs the social-links list of a StaySocialActivity with its items list of Options. Each row
 * inflates stay_social_list_adapter and shows either text and icon, or only the separator. Clicks
 * go to the activity, with the Options in the item layout's tag. Unlike the main menu, no
 * background or text colour is set per row.
 */
package com.priteno.barriehonda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrirel.utils.Options;

class StaySocialListAdapter extends BaseAdapter {

	final StaySocialActivity activity;

	Context context;
	/**
	 * These fields are rebound on each getView call and refer only to the row bound last.
	 */
	RelativeLayout separatorLayout;
	RelativeLayout itemLayout;
	TextView nameView;
	ImageView logoView;
	ImageView nextView;

	public StaySocialListAdapter(StaySocialActivity activity,
			Context activityContext) {
		this.activity = activity;
		this.context = activityContext;

	}

	public int getCount() {
		return this.activity.items.size();
	}

	public Object getItem(int pos) {
		return this.activity.items.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		View view = convertView;
		// Rows are inflated only when no recycled view is given; visibility is reset in both cases
		// below.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.stay_social_list_adapter,
					null);
		}
		Options item = this.activity.items.get(pos);
		view.findViewById(R.id.adapterView).setOnClickListener(
				this.activity);
		this.separatorLayout = ((RelativeLayout) view
				.findViewById(R.id.mainListSeparatorLayout));
		this.itemLayout = ((RelativeLayout) view
				.findViewById(R.id.mainListItemLayout));
		this.nameView = ((TextView) view.findViewById(R.id.menuItemName));
		this.logoView = ((ImageView) view.findViewById(R.id.menuLogo));
		this.nextView = ((ImageView) view.findViewById(R.id.menuNext));
		// The activity's click handler gets the Options entry back from this tag.
		this.itemLayout.setTag(item);
		this.itemLayout.setOnClickListener(this.activity);
		switch ((item.separator) ? 1 : 0) {
		case 0:
			this.itemLayout.setVisibility(View.VISIBLE);
			this.separatorLayout.setVisibility(View.GONE);
			this.nameView.setText(item.text);
			this.logoView.setImageResource(item.icon);

			// The tag joins position and "-0", for example "0-0" for the first row; separator rows
			// do not get it.
			view.setTag(pos + "-0");
			break;
		case 1:
			this.itemLayout.setVisibility(View.GONE);
			this.separatorLayout.setVisibility(View.VISIBLE);
		}
		return view;
	}

	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * BaseAdapter's getItemViewType returns 0, so every row, separator or not, reports as enabled.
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
