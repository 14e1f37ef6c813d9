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

	public View getView(int pos, View view, ViewGroup parent) {
		View localView = view;
		if (localView == null) {
			LayoutInflater inflater = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			localView = inflater.inflate(R.layout.stay_social_list_adapter,
					null);
		}
		Options item = this.activity.items.get(pos);
		localView.findViewById(R.id.adapterView).setOnClickListener(
				this.activity);
		this.separatorLayout = ((RelativeLayout) localView
				.findViewById(R.id.mainListSeparatorLayout));
		this.itemLayout = ((RelativeLayout) localView
				.findViewById(R.id.mainListItemLayout));
		this.nameView = ((TextView) localView.findViewById(R.id.menuItemName));
		this.logoView = ((ImageView) localView.findViewById(R.id.menuLogo));
		this.nextView = ((ImageView) localView.findViewById(R.id.menuNext));
		this.itemLayout.setTag(item);
		this.itemLayout.setOnClickListener(this.activity);
		switch ((item.separator) ? 1 : 0) {
		case 0:
			this.itemLayout.setVisibility(View.VISIBLE);
			this.separatorLayout.setVisibility(View.GONE);
			this.nameView.setText(item.text);
			this.logoView.setImageResource(item.icon);

			localView.setTag(pos + "-0");
			break;
		case 1:
			this.itemLayout.setVisibility(View.GONE);
			this.separatorLayout.setVisibility(View.VISIBLE);
		}
		return localView;
	}

	public int getViewTypeCount() {
		return 2;
	}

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
