/*
 * Binds each colorList entry of CarColorActivity to a row with an upper-cased colour label and a
 * swatch PNG decoded from disk. getView reads the activity's list on every call, so the list must
 * be filled before the ListView asks for rows.
 */
package com.priteno.barriehonda.newvehicleshowroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priteno.barriehonda.R;

class CarColorAdapter extends BaseAdapter{
	
	
	final CarColorActivity activity;
	/**
	 * These view fields refer to the row bound most recently, because getView reassigns them on
	 * every call.
	 */
	ImageView colorImage;
	TextView colorNameText;
	RelativeLayout separatorLayout;
	RelativeLayout itemLayout;
	Context context;

	public CarColorAdapter(CarColorActivity activity,Context context) {
		this.activity=activity;
		this.context=context;
	}

	public int getCount() {
		return activity.colorList.size();
	}

	public Object getItem(int position) {
	return activity.colorList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.colors_car_list_adapter,null);
		}		
		separatorLayout=(RelativeLayout)convertView.findViewById(R.id.listSeparatorLayout);
		itemLayout=(RelativeLayout)convertView.findViewById(R.id.listItemLayout);
		colorNameText = (TextView)convertView.findViewById(R.id.colorName);
		colorImage = (ImageView)convertView.findViewById(R.id.color);
		Bitmap colorBitmap;
		// The row's tag is its own KeyValuePair entry.
		itemLayout.setTag(activity.colorList.get(position));	
	switch (0) {
			case 0:
				itemLayout.setVisibility(View.VISIBLE);
				separatorLayout.setVisibility(View.GONE);				
				// The label turns underscores into spaces, so the key "blue_metallic" shows as
				// "BLUE METALLIC".
				colorNameText.setText(activity.colorList.get(position).key.toUpperCase().replaceAll("_", " "));
				// The swatch file name turns spaces into underscores. The key "crystal black" with
				// the value "/pkg/colors/" gives "/pkg/colors/crystal_black.png". A file that
				// cannot be decoded makes decodeFile return null, and the image is cleared.
				String color = activity.colorList.get(position).value+activity.colorList.get(position).key.replaceAll(" ", "_") +".png";
				System.out.println("--------------------"+color);
				colorBitmap = BitmapFactory.decodeFile(color);
				colorImage.setImageBitmap(colorBitmap);
				// The tag has the form position-0, for example "3-0" for the fourth row.
				convertView.setTag(position+"-"+0);
				break;
			case 1:			
				itemLayout.setVisibility(View.GONE);
				separatorLayout.setVisibility(View.VISIBLE);
				break;
			}
		return convertView;
	}

	public int getViewTypeCount() {
		return 2;
	}
	
	/**
	 * BaseAdapter's default getItemViewType returns 0, so every row is reported as enabled.
	 */
	public boolean isEnabled(int position) {
		boolean enabled = false;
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
