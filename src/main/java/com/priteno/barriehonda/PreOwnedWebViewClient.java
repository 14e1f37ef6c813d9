package com.priteno.barriehonda;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PreOwnedWebViewClient extends WebViewClient {

	final PreOwnedVehiclesActivity activity;

	PreOwnedWebViewClient(PreOwnedVehiclesActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onPageFinished(WebView view, String str) {
		super.onPageFinished(view, str);
		this.activity.progressDialog.cancel();
		this.activity.progressDialog.dismiss();

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		this.activity.progressDialog.show();
		this.activity.progressDialog.setCancelable(false);

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
		// vnd.youtube links go to whatever app handles ACTION_VIEW, if one does; returning true
		// keeps the WebView from loading them.
		if (urlStr.startsWith("vnd.youtube")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(urlStr));
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No app plays the link; it stays out of the WebView all the same.
				e.printStackTrace();
			}
			return true;
		} else {
			// false lets the WebView load every other URL itself.
			return false;
		}

	}

}
