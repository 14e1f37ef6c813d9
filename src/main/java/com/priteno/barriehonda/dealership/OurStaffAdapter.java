/*
 * Binds activity.staffList to rows on a staff screen, where each PackageInfo either fills a row
 * with a name, a phone number and an image or shows only a separator layout. Clicks on the row and
 * on its item layout go to the activity, which finds the entry through the item layout's tag.
 */
package com.priteno.barriehonda.dealership;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrirel.utils.PackageInfo;
import com.priteno.barriehonda.R;

class OurStaffAdapter extends BaseAdapter {
	final OurStaffActivity activity;	
	Context context;
	public OurStaffAdapter(OurStaffActivity activity,Context context){
		super();
		this.activity=activity;
		this.context=context;		
	}

	/**
	 * These hold the views of the row bound last; getView looks them up again on every call, so
	 * they carry nothing from one row to the next.
	 */
	RelativeLayout separatorLayout;
	RelativeLayout itemLayout;
	TextView departmentNameView;
	TextView departmentPhoneView; 
	ImageView arrowView;

	@Override
	public int getCount() {
		return activity.staffList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.staffList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;
		// A recycled row is reused as it is, and only a null convertView is inflated.
		if(v==null){
			LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.our_staff_list_adapter, null);
		}
		PackageInfo item = activity.staffList.get(position);		
		v.findViewById(R.id.adapterView).setOnClickListener(activity);
		separatorLayout = (RelativeLayout)v.findViewById(R.id.mainListSeparatorLayout);		
		itemLayout = (RelativeLayout)v.findViewById(R.id.mainListItemLayout);
		departmentNameView = (TextView)v.findViewById(R.id.departmentName);
		departmentPhoneView = (TextView)v.findViewById(R.id.departmentPhoneNumber);
		arrowView = (ImageView)v.findViewById(R.id.greenTopArrowIV);
		
		// The tag lets the activity's click handler read back the PackageInfo for this row.
		itemLayout.setTag(item);
		itemLayout.setOnClickListener(activity);		
		// The separator flag picks the case: a separator hides the item layout and shows only the
		// separator layout, while any other entry fills the item views.
		switch (item.isSeparator ? 1 : 0) {
		case 0:
			itemLayout.setVisibility(View.VISIBLE);
			separatorLayout.setVisibility(View.GONE);
			departmentNameView.setText(item.name);
			departmentPhoneView.setText(item.version);
			// The image URL is stored as the arrow view's tag and is also passed to imageLoader to
			// display in that same view.
			arrowView.setTag(item.url);
			activity.imageLoader.displayImage(item.url,activity,arrowView);
			v.setTag(position+"-0");	
			break;
		case 1:			
			itemLayout.setVisibility(View.GONE);			
			separatorLayout.setVisibility(View.VISIBLE);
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
		switch (getItemViewType(position)) 
		{
		case 0:
			return true;

		case 1:
			return true;

		default:
			return false;
		}
	}
}
