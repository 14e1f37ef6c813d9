// Stand-in for the Google Maps v1 add-on's MapActivity (com.google.android.maps, served by no
// registry): a plain Activity that sets no content and requests no window features.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

    protected abstract boolean isRouteDisplayed();
}
