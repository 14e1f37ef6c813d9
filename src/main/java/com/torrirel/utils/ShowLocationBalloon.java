/*
 * Runnable given to the map pan animation; when it runs, it makes LocationOverlay's current
 * balloon visible.
 */
package com.torrirel.utils;

import android.view.View;

class ShowLocationBalloon implements Runnable {
	final LocationOverlay overlay;

	ShowLocationBalloon(LocationOverlay overlay) {
		this.overlay = overlay;
	}
	
   public void run() {
        //Show the balloon view
		overlay.balloonView.setVisibility(View.VISIBLE);
    }
}
