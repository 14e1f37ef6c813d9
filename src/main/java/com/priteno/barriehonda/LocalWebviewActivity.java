/*
 * Shows one web page in a WebView under the common header. onCreate asks the overridable
 * createClient and pageUrl for the client and the address, so a subclass such as
 * PreOwnedVehiclesActivity changes only those two.
 */
package com.priteno.barriehonda;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page named by the "url" extra in a WebView.
 */
public class LocalWebviewActivity extends BaseActivity {

	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.local_webview_activity);
		setupCommonViews();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading ...");
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(createClient());
		webView.loadUrl(pageUrl());
	}

	WebViewClient createClient() {
		return new LocalWebviewClient(this);
	}

	String pageUrl() {
		// Null when the starting intent carried no "url" extra.
		return getIntent().getStringExtra("url");
	}
}
