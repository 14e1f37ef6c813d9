/*
 * Binds the owning DashboardOverviewActivity's listItems into rows of the dashboard_list_adapter
 * layout, reading the size and the items from the owner on every call. getView reuses a recycled
 * row when one is given and fills in the label, the subtitle and the icon. It hides the separator
 * part and tags mainListItemLayout with its ListItem, so the activity's onClick can read the name.
 * The active flag picks one of two backgrounds and subtitle colours.
 */
package com.priteno.barriehonda.roadsideassiastance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrirel.utils.ListItem;
import com.priteno.barriehonda.R;

class DashboardOverviewAdapter extends BaseAdapter{    	

	/**
	 * The owner provides the data list, the click listener, the inflater service and the
	 * resources.
	 */
	final DashboardOverviewActivity owner;
	
	Context context;    	
	/**
	 * Reassigned in every getView call, so these hold the views of the last bound row only.
	 */
	RelativeLayout separatorLayout, itemLayout;    	
	TextView nameView, phoneView;
	ImageView logoView, nextView;
	
	public DashboardOverviewAdapter(DashboardOverviewActivity owner,Context context) {
		this.owner=owner;
        this.context=context;
	}

	@Override
    public int getCount() {
		return owner.listItems.size();
    }

	@Override
    public Object getItem(int position) {
		return owner.listItems.get(position);
    }

	@Override
    public long getItemId(int position) {
		return position;
    }

		@Override
    public View getView(int position, View convertView, ViewGroup parent) {
			
	        if(convertView == null)
	        {
	                LayoutInflater inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                convertView = inflater.inflate(R.layout.dashboard_list_adapter, null);                
	        }
	        
	        ListItem childItem = owner.listItems.get(position);             
	        
	        // The activity's onClick handles only mainListItemLayout, so a click on adapterView
	        // falls through its switch without action.
	        convertView.findViewById(R.id.adapterView).setOnClickListener(owner);            
	        separatorLayout = (RelativeLayout) convertView.findViewById(R.id.mainListSeparatorLayout);
	        itemLayout = (RelativeLayout) convertView.findViewById(R.id.mainListItemLayout);
	        nameView = (TextView) convertView.findViewById(R.id.departmentName);
	        phoneView = (TextView) convertView.findViewById(R.id.departmentPhoneNumber);
	        logoView = (ImageView) convertView.findViewById(R.id.menuLogo);
	        nextView = (ImageView) convertView.findViewById(R.id.menuNext);
	        itemLayout.setTag(childItem);
	        itemLayout.setOnClickListener(owner);
	        
	        // When active is true the row gets dashboard_strip_item_click with the subtitle in
	        // main_screen_list_separator_background_color; when it is false the row gets
	        // strip_item_click with normal_text_color.
	        switch(childItem.active ? 1 : 0)
	        {
                case 0:                    	
                	// Visibility is set in each branch because a recycled row can arrive in any
                	// earlier state.
                	itemLayout.setVisibility(View.VISIBLE);
                	separatorLayout.setVisibility(View.GONE);
                	nameView.setText(childItem.name);
                	phoneView.setText(childItem.title);
                	logoView.setImageResource(childItem.icon);
                	itemLayout.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.strip_item_click));
                	phoneView.setTextColor(owner.getResources().getColor(R.color.normal_text_color));
                break;
                case 1:                    	
                	itemLayout.setVisibility(View.VISIBLE);
                	separatorLayout.setVisibility(View.GONE);
                	nameView.setText(childItem.name);
                	phoneView.setText(childItem.title);
                	logoView.setImageResource(childItem.icon);
                	itemLayout.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.dashboard_strip_item_click));
                	phoneView.setTextColor(owner.getResources().getColor(R.color.main_screen_list_separator_background_color));
                break;
            
            }
	    return convertView;
	}
		
	@Override
    public boolean isEnabled(int position) 
	{
		// Without a getItemViewType override BaseAdapter gives 0 for each position, so this
		// returns true for every row.
		switch(getItemViewType(position))
		{		
			case 0:
			case 1:
				return true;			
			default:			
				return false;
			
		}
	}    	
	@Override
    public int getViewTypeCount() 
    {
            // Count of different layouts
            return 2; 
    }
}
