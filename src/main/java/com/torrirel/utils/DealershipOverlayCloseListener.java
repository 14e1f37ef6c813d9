/*
 * Click handler for a balloon's close button; it hides, without detaching, whichever balloon
 * LocationOverlay...
 */
package com.torrirel.utils;

import android.view.View;

class DealershipOverlayCloseListener implements View.OnClickListener 
{
	final DealershipOverlay overlay;
    
	DealershipOverlayCloseListener(DealershipOverlay overlay) 
	{
    	this.overlay = overlay;
    }
	
    @Override
    public void onClick(View v)
    {
    	overlay.balloonView.setVisibility(View.GONE);
    }
}
