/*
 * Keeps every link inside the WebView of a LocalWebviewActivity. It also ties the activity's
 * progress dialog to page loads: the dialog is shown non-cancelable on each page start and closed
 * on each finish.
 */
package com.priteno.barriehonda;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LocalWebviewClient extends WebViewClient {

	final LocalWebviewActivity activity;

	LocalWebviewClient(LocalWebviewActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onPageFinished(WebView view, String str) {
		super.onPageFinished(view, str);
		// The activity must create progressDialog before the first page starts, since both
		// callbacks use it.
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
		// Loading the link in the same view keeps navigation inside the app rather than an
		// external browser.
		view.loadUrl(urlStr);
		// Handled: the WebView does not load it a second time.
		return true;
	}

}
