/*
 * List adapter over HoursOfOperationActivity.hoursList. It reads the list on every call, with no
 * copy of its own, and inflates a single layout that holds both a header part and a day part,
 * showing one and hiding the other for each row.
 */
package com.priteno.barriehonda.dealership;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrirel.utils.Item;
import com.priteno.barriehonda.R;

/**
 * Rows of activity.hoursList: size 1 is a header row showing the table's title, size 0 a day
 * row showing the day and its hours.
 */
class HoursOfOperationAdapter extends BaseAdapter {
	final HoursOfOperationActivity activity;

	HoursOfOperationAdapter(HoursOfOperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.hoursList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.hoursList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A recycled row is reused as it is, and only new rows are inflated; they are inflated
			// with no parent, so they take no layout params from the list.
			v = vi.inflate(R.layout.hours_of_operation_list_adapter, null);
		}
		Item item = activity.hoursList.get(position);
		// Any size other than 1 is treated as a day row, not only 0.
		boolean header = item.size == 1;
		// Both parts are set on every call, because a recycled view may come from a row of the
		// other kind.
		v.findViewById(R.id.mainListSeparatorLayout).setVisibility(header ? View.VISIBLE : View.GONE);
		// All three texts are filled on every row, and the hidden part simply is not shown; an
		// Item named "Monday" with path "9-5" shows Monday and 9-5 in its day part.
		v.findViewById(R.id.mainListItemLayout).setVisibility(header ? View.GONE : View.VISIBLE);
		((TextView) v.findViewById(R.id.timeTableTitle)).setText(item.name);
		((TextView) v.findViewById(R.id.dayName)).setText(item.name);
		((TextView) v.findViewById(R.id.dayHours)).setText(item.path);
		return v;
	}
}
