/*
 * Feeds the activity's list of loaded television videos into a list view. Each row is a DealerInfo
 * whose fields hold video data, as filled by TelevisionLoadTask. The adapter reads activity.videos
 * on every call and keeps no copy, so replacing that list and calling notifyDataSetChanged is how
 * new data reaches the screen. Rows alternate text colour and background according to each item's
 * active flag. Clicks on rows go to the activity, which finds the tapped video through the tag on
 * the row layout.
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

import com.torrirel.utils.DealerInfo;
import com.torrirel.utils.ImageLoader;

/**
 * Lists the dealer's television videos.
 */
class TelevisionListAdapter extends BaseAdapter {

    /**
     * Source of the item list and the click listener for every row.
     */
    final TelevisionActivity activity;
    Context context;
    ImageLoader imageLoader;
    /**
     * These view fields are overwritten on each getView call and only refer to the row most
     * recently bound.
     */
    RelativeLayout itemLayout;
    RelativeLayout separatorLayout;

    TextView nameView;
    TextView durationView;
    ImageView thumbnailView;

    public TelevisionListAdapter(TelevisionActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.imageLoader = new ImageLoader(this.context);
    }


    public int getCount() {
        // Reads activity.videos on every call, so it counts whatever list TelevisionLoadTask last
        // assigned.
        return activity.videos.size();
    }

    public Object getItem(int position) {
        return activity.videos.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across reloads.
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as is, and every view in it is re-bound below so no data from
        // its previous item remains.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.television_list_adapter, null);
        }
        DealerInfo dealerInfo = activity.videos.get(position);
        // The whole row view and the item layout both send their clicks to the activity.
        view.findViewById(R.id.adapterView).setOnClickListener(activity);
        separatorLayout = (RelativeLayout) view.findViewById(R.id.mainListSeparatorLayout);
        itemLayout = (RelativeLayout) view.findViewById(R.id.mainListItemLayout);
        nameView = (TextView) view.findViewById(R.id.mediaName);
        durationView = (TextView) view.findViewById(R.id.mediaDuration);
        thumbnailView = (ImageView) view.findViewById(R.id.mediaThumbnail);

        // The tag carries the item so the activity's click handler can tell which video was
        // tapped.
        itemLayout.setTag(dealerInfo);
        itemLayout.setOnClickListener(activity);

        // Alternating rows get a different text colour and background
        switch (dealerInfo.active ? 1 : 0) {
            // In both cases, address holds the video description and email holds the full
            // thumbnail address, as set by TelevisionLoadTask. The two cases differ only in text
            // colour and background drawable.
            case 0:
                itemLayout.setVisibility(View.VISIBLE);
                separatorLayout.setVisibility(View.GONE);
                nameView.setText(dealerInfo.name);
                durationView.setText(dealerInfo.address);
                // The tag on the thumbnail is the same address passed to displayImage just after
                // it.
                thumbnailView.setTag(dealerInfo.email);
                imageLoader.displayImage(dealerInfo.email, context, thumbnailView);
                durationView.setTextColor(activity.getResources().getColor(R.color.normal_text_color));
                itemLayout.setBackgroundResource(R.drawable.dashboard_strip_item_click);
                break;

            case 1:
                itemLayout.setVisibility(View.VISIBLE);
                separatorLayout.setVisibility(View.GONE);
                nameView.setText(dealerInfo.name);
                durationView.setText(dealerInfo.address);
                thumbnailView.setTag(dealerInfo.email);
                imageLoader.displayImage(dealerInfo.email, context, thumbnailView);
                durationView.setTextColor(activity.getResources()
                        .getColor(R.color.main_screen_list_separator_background_color));
                itemLayout.setBackgroundResource(R.drawable.strip_item_click);
                break;

            // Cannot be reached, because the switch value is only ever 0 or 1.
            default:
                break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Declares two view types, yet every row uses the same layout.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // getItemViewType is not overridden here, so BaseAdapter returns 0 for each position and
        // every row is enabled.
        switch (getItemViewType(position)) {
            case 0:
            case 1:
                return true;
                default:
                return false;
        }
    }
}
