/*
 * Turns each string in CarDetailsActivity.properties into a clickable row, with the activity as
 * click listener. Each row is tagged with its string, so the activity's onClick can decide where
 * to go. Rows switch between two background drawables and text colours depending on their
 * position.
 */
package com.priteno.barriehonda.newvehicleshowroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrirel.utils.AppHelper;
import com.priteno.barriehonda.R;

/**
 * Adapter class to display car details.
 * 
 */
class CarDetailsAdapter extends BaseAdapter {

	final CarDetailsActivity activity;
	/**
	 * These view fields are reassigned on every getView and refer to the row bound last.
	 */
	TextView propertyTypeText;
	RelativeLayout separatorLayout;
	RelativeLayout itemLayout;
	Context context;
	ImageView nextArrow;

	/**
	 * Constructor to st activity and context
	 * 
	 * @param activity
	 * @param context
	 */
	public CarDetailsAdapter(CarDetailsActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/* method to get total count os array list item. */
	public int getCount() {
		return activity.properties.size();
	}

	/* method to get item at specific position. */
	public Object getItem(int position) {
		return activity.properties.get(position);
	}

	/* method to get item id. */
	public long getItemId(int position) {
		return position;
	}

	/* return view , bind data to layout */
	public View getView(int position, View convertView, ViewGroup parent) {
		// Decides the styling below. When isEven reports true, the row gets strip_item_click with
		// normal_text_color; otherwise it gets dashboard_strip_item_click with
		// highlighted_view_text_color.
		boolean even = AppHelper.isEven(position);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.car_details_list_adapter, null);
		}
		convertView.findViewById(R.id.adapterView).setOnClickListener(activity);
		separatorLayout = (RelativeLayout) convertView
				.findViewById(R.id.listSeparatorLayout);
		itemLayout = (RelativeLayout) convertView
				.findViewById(R.id.listItemLayout);
		propertyTypeText = (TextView) convertView
				.findViewById(R.id.carModelPropertyType);
		nextArrow = (ImageView) convertView.findViewById(R.id.next);
		// Tag and listener are set on every bind because a recycled row still carries the previous
		// position's tag. The activity reads this tag to route the click.
		itemLayout.setTag(activity.properties.get(position));
		itemLayout.setOnClickListener(activity);
		switch (0) {
		case 0:
			itemLayout.setVisibility(View.VISIBLE);
			separatorLayout.setVisibility(View.GONE);
			propertyTypeText.setText(activity.properties
					.get(position));
			// The tag has the form position-0, for example "2-0" for position 2.
			convertView.setTag(position + "-" + 0);
			// Both branches set the background and the text colour, so a recycled row never keeps
			// the other style.
			if (even) {
				itemLayout.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.strip_item_click));
				propertyTypeText.setTextColor(activity.getResources().getColor(
						R.color.normal_text_color));
			} else {
				itemLayout.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.dashboard_strip_item_click));
				propertyTypeText.setTextColor(activity.getResources().getColor(
						R.color.highlighted_view_text_color));
			}
			break;
		case 1:
			itemLayout.setVisibility(View.GONE);
			separatorLayout.setVisibility(View.VISIBLE);
			break;
		}
		return convertView;
	}

	/* method to get view type count. */
	public int getViewTypeCount() {
		return 2;
	}

	/* check if position at which view type is enabled */
	public boolean isEnabled(int position) {
		boolean enabled = false;
		// BaseAdapter's default getItemViewType returns 0, so every row here is enabled.
		switch (this.getItemViewType(position)) {
		case 0:
			enabled = true;
			break;
		case 1:
			enabled = true;
			break;
		}
		return enabled;
	}
}
