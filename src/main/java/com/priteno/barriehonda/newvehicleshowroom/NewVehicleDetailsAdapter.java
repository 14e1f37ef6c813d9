/*
 * Binds the activity's vehicle list to rows of a list view, showing each model name in upper case
 * on a background picked by position. The adapter holds no copy: count and items are read from
 * activity.vehicleList on each call, and every row routes clicks to the activity, which gets the
 * row's CarModel from the item layout's tag.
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
import com.torrirel.utils.CarModel;
import com.priteno.barriehonda.R;

class NewVehicleDetailsAdapter extends BaseAdapter{
    final NewVehicleDetailsActivity activity;
    Context context;
    TextView modelNameText;
    ImageView nextArrow;
    RelativeLayout itemLayout;
    /**
     * These view fields are overwritten on each getView call, so they only ever hold the views of
     * the row bound last.
     */
    RelativeLayout separatorLayout;

    public NewVehicleDetailsAdapter(NewVehicleDetailsActivity activity, Context context){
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
     * getItemViewType is not overridden, so BaseAdapter returns 0 for every position and every row
     * is enabled.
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
        if(view == null){
            view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_vehicle_list_details_list_adapter,null);
        }
        view.findViewById(R.id.adapterView).setOnClickListener(activity);
        separatorLayout = (RelativeLayout)view.findViewById(R.id.listSeparatorLayout);
        itemLayout = (RelativeLayout)view.findViewById(R.id.listItemLayout);
        modelNameText = (TextView)view.findViewById(R.id.carModelName);
        nextArrow = (ImageView)view.findViewById(R.id.next);

        // The CarModel on the tag lets the activity's click handler read the model from the
        // clicked view.
        itemLayout.setTag(activity.vehicleList.get(position));
        itemLayout.setOnClickListener(activity);

        // The constant 0 always selects the item branch, so every row shows the item layout and
        // hides the separator.
        switch (0){
            default:
                return view;
            case 0:
                itemLayout.setVisibility(View.VISIBLE);
                separatorLayout.setVisibility(View.GONE);
                CarModel carModel = activity.vehicleList.get(position);
                modelNameText.setText(carModel.name.toUpperCase());
                // The row tag is the position plus "-0"; for position 3 it becomes "3-0".
                view.setTag(position+"-0");
                // Rows where AppHelper.isEven holds get the strip_item_click background with
                // normal text; the others get the dashboard strip with highlighted text.
                if(AppHelper.isEven(position)){
                    itemLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.strip_item_click));
                    modelNameText.setTextColor(activity.getResources().getColor(R.color.normal_text_color));
                }else{
                    itemLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.dashboard_strip_item_click));
                    modelNameText.setTextColor(activity.getResources().getColor(R.color.highlighted_view_text_color));
                }
                break;
            case 1:
                itemLayout.setVisibility(View.GONE);
                separatorLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
