/*
 * Adapts the owning AccidentSupportActivity's listItems to a ListView without copying them: the
 * count and the items are read from the owner on every call, so changes to that list appear after
 * notifyDataSetChanged. getView inflates roadside_assistance_list_adapter only when no recycled
 * view is passed in, then fills in the name and the phone number. It tags mainListItemLayout with
 * the row's Preference and makes the activity the click listener, and the activity reads that tag
 * to dial.
 */
package com.priteno.barriehonda.roadsideassiastance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrirel.utils.Preference;
import com.priteno.barriehonda.R;

class AccidentSupportAdapter extends BaseAdapter{    	

	/**
	 * Supplies the data list and the click listener, and is also used for the inflater service and
	 * resources, while context is only stored.
	 */
	final AccidentSupportActivity owner;
	
	Context context;
	/**
	 * These fields are reassigned on every getView call, so they refer only to the views of the
	 * most recently bound row.
	 */
	RelativeLayout itemLayout;    	
	TextView nameView;
	TextView phoneView;
	
	public AccidentSupportAdapter(AccidentSupportActivity owner,Context context) {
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
			
	        // A recycled row keeps its old tag and listeners, so everything below is bound again
	        // for the new position.
	        if(convertView == null)
	        {
	                LayoutInflater inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                convertView = inflater.inflate(R.layout.roadside_assistance_list_adapter, null);                
	        }
	        
	        Preference childItem = owner.listItems.get(position);             
	        
	        // The activity's onClick has no case for adapterView, so clicks there end without
	        // action; only mainListItemLayout clicks dial.
	        convertView.findViewById(R.id.adapterView).setOnClickListener(owner);            
	        itemLayout = (RelativeLayout) convertView.findViewById(R.id.mainListItemLayout);
	        phoneView = (TextView) convertView.findViewById(R.id.departmentPhoneNumber);
	        nameView = (TextView) convertView.findViewById(R.id.departmentName);
	        itemLayout.setTag(childItem);
	        itemLayout.setOnClickListener(owner);
	        
	        // Both branches set the same texts and the same tag, e.g. "2-0" for position 2; they
	        // differ only in the background: strip_item_click when enabled is false,
	        // dashboard_strip_item_click when it is true.
	        switch(childItem.enabled ? 1 : 0)
	        {
	                case 0:            	
	                	phoneView.setText(childItem.details);
	                	nameView.setText(childItem.name);
	                	convertView.setTag(position+"-"+0);
	                	itemLayout.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.strip_item_click));
	                break;
	                case 1:            	
	                	phoneView.setText(childItem.details);
	                	nameView.setText(childItem.name);
	                	convertView.setTag(position+"-"+0);
	                	itemLayout.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.dashboard_strip_item_click));
	                break;            
	        }
	        return convertView;
		}
		
	@Override
    public boolean isEnabled(int position) 
	{
		// BaseAdapter's getItemViewType returns 0 unless it is overridden, so every row is
		// reported as enabled.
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
