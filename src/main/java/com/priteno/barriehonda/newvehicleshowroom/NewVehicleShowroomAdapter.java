/*
 * Binds the activity's vehicle list to showroom rows that show each model's name in upper case,
 * its image decoded from a file path, and a next arrow only when the model has details. Count and
 * items are read straight from activity.vehicleList on each call, and every row sends clicks to
 * the activity, which can read the row's CarModel from the item layout's tag. Row backgrounds and
 * text colors switch with AppHelper.isEven on the position.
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

import com.torrirel.utils.AppHelper;
import com.torrirel.utils.CarModel;
import com.priteno.barriehonda.R;

class NewVehicleShowroomAdapter extends BaseAdapter{
    final NewVehicleShowroomActivity activity;
    Context context;
    ImageView carLogoView;
    TextView carNameText;
    ImageView nextArrow;
    RelativeLayout itemLayout;
    /**
     * Overwritten by each getView call, so these refer only to the last row bound.
     */
    RelativeLayout separatorLayout;


    public NewVehicleShowroomAdapter(NewVehicleShowroomActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    public int getCount(){
        return activity.vehicleList.size();
    }

    public Object getItem(int position){
        return activity.vehicleList.get(position);
    }

    public long getItemId(int position){
        return position;
    }

    public int getViewTypeCount() {
        return 2;
    }

    /**
     * With getItemViewType left to BaseAdapter, which returns 0, every position is enabled.
     */
    public boolean isEnabled(int position) {
        boolean isEnabled = false;
        switch (getItemViewType(position)){
            default:
                break;
            case 0:
                isEnabled = true;
                break;
            case 1:
                isEnabled = true;
        }
        return isEnabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled convertView is reused as is; every child below is reset, so no visible state
        // from its previous row survives.
        if(view == null){
            view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_vehicle_showroom_list_adapter,null);
        }
        CarModel carModel = activity.vehicleList.get(position);
        view.findViewById(R.id.adapterView).setOnClickListener(activity);
        separatorLayout = (RelativeLayout)view.findViewById(R.id.listSeparatorLayout);
        itemLayout = (RelativeLayout)view.findViewById(R.id.listItemLayout);
        carNameText = (TextView)view.findViewById(R.id.carName);
        carLogoView = (ImageView)view.findViewById(R.id.carLogo);
        nextArrow = (ImageView)view.findViewById(R.id.next);

        itemLayout.setTag(carModel);
        itemLayout.setOnClickListener(activity);
        // The constant 0 always takes the item branch, so the separator layout is hidden on every
        // row.
        switch (0){
            default:
                break;
            case 0:
                itemLayout.setVisibility(View.VISIBLE);
                separatorLayout.setVisibility(View.GONE);
                carNameText.setText(carModel.name.toUpperCase());
                // Decoded on the UI thread on every bind; decodeFile returns null for a missing or
                // unreadable file, which leaves the logo empty.
                Bitmap carBitmap = BitmapFactory.decodeFile(carModel.imagePath);
                carLogoView.setImageBitmap(carBitmap);
                // INVISIBLE rather than GONE keeps the arrow's space in the layout when a model
                // has no details.
                if(!carModel.hasDetails){
                    nextArrow.setVisibility(View.INVISIBLE);
                }else{
                    nextArrow.setVisibility(View.VISIBLE);
                }
                if(AppHelper.isEven(position)){
                    itemLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.strip_item_click));
                    carNameText.setTextColor(activity.getResources().getColor(R.color.normal_text_color));
                }else{
                    itemLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.dashboard_strip_item_click));
                    carNameText.setTextColor(activity.getResources().getColor(R.color.highlighted_view_text_color));
                }
                view.setTag(position+"-0");
                break;
            case 1:
                itemLayout.setVisibility(View.GONE);
                separatorLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
