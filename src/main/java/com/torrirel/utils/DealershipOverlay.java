/*
 * A map overlay that draws a marker bitmap at each visible MapPin. On a tap it finds the pin under
 * the tap, inflates a balloon with that pin's title and snippet, and pans the map so the balloon
 * can be shown above the pin. balloonView and selectedItem are shared with
 * DealershipOverlayCloseListener and ShowDealershipBalloon, which hide and show the balloon. Every
 * tap, hit or miss, also starts DealershipMapActivity.
 */
package com.torrirel.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.dealership.DealershipMapActivity;

import java.util.ArrayList;

public class DealershipOverlay extends Overlay {
	
	/**
	 * Hit testing stops at the first match in this list, so when markers overlap, the pin added
	 * earliest wins.
	 */
	private ArrayList<MapPin> items = new ArrayList<MapPin>();
    public Context context;
    /**
     * Package-private so the close listener and the show runnable can change its visibility. It
     * stays null until the first tap that hits a pin.
     */
    LinearLayout balloonView;
    private MapPin selectedItem;
    private Bitmap marker;
    
    public DealershipOverlay(Context context)
    {
    	this.context = context;
    	// Decoded once and reused for every pin's drawing and hit box.
    	marker = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.pizza_location_marker);
    }
    
    public void addItem(MapPin item)
    {
    	items.add(item);
    }
    
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) 
    {
            // Markers are drawn on every call, whatever the shadow argument says.
            drawMarkers(canvas, mapView, false);
    }
    
    private MapPin findItemAt(MapView mapView, GeoPoint tapPoint)
    {
            MapPin found = null;
            RectF markerRect = new RectF();
            Point point = new Point();

            for (MapPin item : items)
            {        
                    // One Point is reused for the pin position and then overwritten with the tap
                    // position further down.
                    mapView.getProjection().toPixels(item.getLocation(), point);

                    if (item.getType() == 0)
                    {        
                            //Set rectangle marker width and height based on image resource
                            markerRect.set(-marker.getWidth(), -marker.getHeight(), marker.getWidth(), 10);
                            // The box runs from one marker width left of the pin to one width
                            // right, and from one height above to 10 pixels below. For example, a
                            // 30x40 marker at (100,200) gives left 70, top 160, right 130, bottom
                            // 210.
                            markerRect.offset(point.x, point.y);
                    }
                    else if(item.getType() == 1)
                    {
                    }
                    else if(item.getType() == 2)
                    {        
                    }
                    
                    //Convert tapped point to screen pixels
                    mapView.getProjection().toPixels(tapPoint, point);

                    //Check if the tapped point is in the rectangle bounds of a marker
                    if (markerRect.contains(point.x, point.y))
                    {
                            found = item;
                            break;
                    }
            }
            return found;
    }
    
    private void drawMarkers(Canvas canvas, MapView mapView, boolean shadow)
    {
            //Traverse through all the items within the overlay class and draw them
            Point point = new Point();

            for (MapPin item : items)
            {
                    mapView.getProjection().toPixels(item.getLocation(), point);

                    if (item.isVisible())
                    {
                            // The bitmap's bottom-right corner sits at the pin, 10 pixels lower. A
                            // 30x40 marker at (100,200) is drawn from (70,170), which is narrower
                            // than the hit box.
                            canvas.drawBitmap(marker, point.x - marker.getWidth(), point.y - marker.getHeight()+10, null);
                    }
                    else if(item.getType() == 1)
                    {
                    }
                    else if(item.getType() == 2)
                    {
                    }
            }
    }
    
    private void showBalloon(MapView mapView, String title,String snippet)
    {
            // removeView acts on the balloon just inflated in onTap, which is not yet attached,
            // and removeAllViews then clears any earlier balloon. The new one stays GONE until the
            // pan ends.
            mapView.removeView(balloonView);
            //Hide the balloon view until it is positioned
            balloonView.setVisibility(View.GONE);
            //Remove Existing view
            mapView.removeAllViews();

            TextView titleTxtView = (TextView)balloonView.findViewById(R.id.balloon_item_title);
            titleTxtView.setSelected(true);
            // The text comes from selectedItem, not from the title argument.
            titleTxtView.setText(selectedItem.getTitle());
                        
            TextView snippetTxtView = (TextView)balloonView.findViewById(R.id.balloon_item_snippet);
            snippetTxtView.setSelected(true);
            // A null or empty snippet hides its line. Otherwise the line keeps the visibility it
            // has in the inflated layout.
            if(snippet == null || snippet.equals(""))
            {
                    snippetTxtView.setVisibility(View.GONE);
            }
            snippetTxtView.setText(snippet);

            Point point = new Point();
            // The point is fresh at (0,0), so the offsets are minus half the marker height and
            // minus half its width. A 30x40 marker gives -20 and -15, applied from the pin's geo
            // point with bottom-centre alignment.
            MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
            selectedItem.getLocation(), point.x - (marker.getHeight() / 2), point.x - (marker.getWidth() / 2),
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            
            balloonView.setLayoutParams(params);
            //Add the view to the MapView 
            mapView.addView(balloonView);

            // The UNSPECIFIED specs let the balloon report its natural height, and the centre
            // shift below needs that height.
            mapView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            

            ShowDealershipBalloon balloon = new ShowDealershipBalloon(this);
            Projection pj = mapView.getProjection();
            Point currentMapCenter = new Point();
            pj.toPixels(selectedItem.getLocation(), currentMapCenter);

            // Moves the pan target up by half the balloon height less 10 pixels. A 120-pixel
            // balloon moves it up 50 pixels.
            currentMapCenter.offset(0, -(balloonView.getMeasuredHeight()/2 - 10));

            GeoPoint newCenter = pj.fromPixels(currentMapCenter.x , currentMapCenter.y);

            // The runnable runs when the pan animation finishes and makes the balloon visible.
            mapView.getController().animateTo(newCenter, balloon);
          
    }
    
    @Override
    public boolean onTap(GeoPoint currentLocation, MapView mapView)
    {
        selectedItem = findItemAt(mapView, currentLocation);

        boolean isEventHandled = false;
        
        if (selectedItem != null)
        {
            // A new balloon is inflated on every hit. The previous one is cleared inside
            // showBalloon.
            balloonView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.balloon_overlay, null);
            showBalloon(mapView, selectedItem.getTitle(), selectedItem.getSnippet());
            ImageView closeButton =  (ImageView)balloonView.findViewById(R.id.close_img_button);
            // Pins of type 1 or 2 show no close button, so a later missed tap is the only thing
            // here that hides their balloon.
            if(selectedItem.getType() == 1 || selectedItem.getType() == 2)
            {
                    closeButton.setVisibility(View.GONE);
            }
            else
            {
                    closeButton.setVisibility(View.VISIBLE);
            }
            // The listener goes through the overlay's field, so it always hides the balloon most
            // recently inflated.
            closeButton.setOnClickListener(new DealershipOverlayCloseListener(this));
        }
        else if (balloonView != null)
        {
                // A tap that misses every pin hides the current balloon but leaves it attached to
                // the map.
                balloonView.setVisibility(View.GONE);
        }
        isEventHandled = selectedItem != null;

        // This runs after every tap, including misses.
        Intent dealershipIntent = new Intent(context, DealershipMapActivity.class);
		context.startActivity(dealershipIntent);    
                        
        return isEventHandled;
    }
}
