/*
 * Backs the main menu list with the activity's items list of Options. Each row inflates
 * main_list_adapter and is bound either as an item row, with text, icon and a normal or
 * highlighted style, or as a bare separator. Both the row container and the item layout send
 * clicks to the activity, and the item layout's tag carries the Options so the activity can tell
 * which entry was pressed. Count and items are read live from activity.items, so a change shows
 * after notifyDataSetChanged.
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

class MainListAdapter extends BaseAdapter {

	final MainActivity activity;

	Context context;
	/**
	 * These view references are overwritten on each getView call and point only at the row bound
	 * most recently.
	 */
	RelativeLayout separatorLayout;
	RelativeLayout itemLayout;
	TextView nameView;
	ImageView logoView;
	ImageView nextView;

	public MainListAdapter(MainActivity activity, Context activityContext) {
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
		// Recycled rows are reused as they are, so every branch must set visibility and style
		// again or a row keeps the state of the entry it showed before.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.main_list_adapter, null);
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
		// The activity's click handler reads the Options back from this tag.
		this.itemLayout.setTag(item);
		this.itemLayout.setOnClickListener(this.activity);
		// A separator row shows only the separator layout (case 1).
		switch ((item.separator) ? 1 : 0) {
		case 0:
			this.itemLayout.setVisibility(View.VISIBLE);
			this.separatorLayout.setVisibility(View.GONE);
			this.nameView.setText(item.text);
			this.logoView.setImageResource(item.icon);

			// A highlighted row gets the dashboard strip and separator-coloured text.
			if (item.highlighted) {
				this.itemLayout
						.setBackgroundResource(R.drawable.dashboard_strip_item_click);
				this.nameView
						.setTextColor(this.activity
								.getResources()
								.getColor(R.color.main_screen_list_separator_background_color));
			} else {
				this.itemLayout
						.setBackgroundResource(R.drawable.strip_item_click);
				this.nameView.setTextColor(this.activity.getResources()
						.getColor(R.color.normal_text_color));
			}
			// Item rows get a tag of position and "-0", for example "3-0" for row 3; separator
			// rows do not get this tag.
			view.setTag(pos + "-0");
			break;
		case 1:
			this.itemLayout.setVisibility(View.GONE);
			this.separatorLayout.setVisibility(View.VISIBLE);
		}
		return view;
	}

	/**
	 * Two view types are declared, but getItemViewType is BaseAdapter's, which returns 0 for every
	 * position.
	 */
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * With every type being 0, this returns true for all rows, separators included.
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
