/*
 * Shows the activity's filteredDeals as deal rows, each with a name, a description and a photo URL
 * tag. The adapter reads activity.filteredDeals on every call, so when DealsTask or a tab click
 * swaps in a new list, notifyDataSetChanged is enough to show it. Clicks on a row go to the
 * activity, which reads the deal from the item layout's tag.
 */
package com.priteno.barriehonda.dealership.deals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrirel.utils.PlaceDetails;
import com.priteno.barriehonda.R;

class DealsAdapter extends BaseAdapter {
    final OurDealershipMobileDealsVehiclesActivity activity;
    Context context;

    public DealsAdapter(OurDealershipMobileDealsVehiclesActivity activity, Context context) {
	super();
	this.activity = activity;
	this.context = context;
    }

    /**
     * Views of the row bound last, looked up again in every getView call.
     */
    RelativeLayout separatorLayout;
    RelativeLayout itemLayout;
    TextView departmentNameView;
    TextView descriptionView;
    ImageView thumbnailView;

    @Override
    public int getCount() {
	return activity.filteredDeals.size();
    }

    @Override
    public Object getItem(int position) {
	return activity.filteredDeals.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	View v = convertView;
	// Only a null convertView is inflated; recycled rows keep their layout.
	if (v == null) {
	    LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    v = vi.inflate(R.layout.dealership_mobile_deals_list_adapter, null);
	}

	PlaceDetails item = activity.filteredDeals.get(position);
	v.findViewById(R.id.adapterView).setOnClickListener(activity);
	separatorLayout = (RelativeLayout) v.findViewById(R.id.mainListSeparatorLayout);
	itemLayout = (RelativeLayout) v.findViewById(R.id.mainListItemLayout);
	departmentNameView = (TextView) v.findViewById(R.id.dealName);
	descriptionView = (TextView) v.findViewById(R.id.dealDescription);
	thumbnailView = (ImageView) v.findViewById(R.id.mediaThumbnail);

	// The activity's onClick reads this PlaceDetails back to open the deal's link.
	itemLayout.setTag(item);
	itemLayout.setOnClickListener(activity);

	// every deal row uses the first style
	switch (0) {
	case 0:
	    itemLayout.setVisibility(View.VISIBLE);
	    separatorLayout.setVisibility(View.GONE);
	    // PlaceDetails fields are reused for deals: address holds the deal name, website holds the
	    // description, and phone holds the photo URL, which is only stored as the thumbnail's tag
	    // here.
	    departmentNameView.setText(item.address);
	    descriptionView.setText(item.website);
	    thumbnailView.setTag(item.phone);
	    itemLayout.setBackgroundResource(R.drawable.dashboard_strip_item_click);
	    break;
	// Same as case 0 except that it uses the strip_item_click background.
	case 1:
	    itemLayout.setVisibility(View.VISIBLE);
	    separatorLayout.setVisibility(View.GONE);
	    departmentNameView.setText(item.address);
	    descriptionView.setText(item.website);
	    thumbnailView.setTag(item.phone);
	    itemLayout.setBackgroundResource(R.drawable.strip_item_click);
	    break;
	default:
	    break;
	}
	return v;
    }

    @Override
    public int getViewTypeCount() {
	return 2;
    }

    @Override
    public boolean isEnabled(int position) {
	// Types 0 and 1 are enabled, and any other type is not.
	switch (getItemViewType(position)) {
	case 0:
	    return true;

	case 1:
	    return true;

	default:
	    return false;
	}
    }
}
