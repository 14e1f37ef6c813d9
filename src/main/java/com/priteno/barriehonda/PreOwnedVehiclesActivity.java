/*
 * Pre-owned listing screen: it reuses the onCreate of LocalWebviewActivity but supplies
 * PreOwnedWebViewClient and the pre-owned address from the shared dealer record.
 */
package com.priteno.barriehonda;

import android.webkit.WebViewClient;

/**
 * Shows the dealer's pre-owned vehicles page; YouTube links go to the app that handles them.
 */
public class PreOwnedVehiclesActivity extends LocalWebviewActivity {

	@Override
	WebViewClient createClient() {
		return new PreOwnedWebViewClient(this);
	}

	@Override
	String pageUrl() {
		return ((ShiftApplication) getApplicationContext()).dealerData.getPreOwnedUrl();
	}
}
