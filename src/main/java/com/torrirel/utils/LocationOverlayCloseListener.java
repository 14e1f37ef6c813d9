/*
 * Close-button click handler that hides, but does not detach, the balloon LocationOverlay
 * currently holds.
 */
package com.torrirel.utils;

import android.view.View;

class LocationOverlayCloseListener implements View.OnClickListener 
{
	final LocationOverlay overlay;
    
	LocationOverlayCloseListener(LocationOverlay overlay) 
	{
    	this.overlay = overlay;
    }
	
    @Override
    public void onClick(View v)
    {
    	overlay.balloonView.setVisibility(View.GONE);
    }
}
