package com.priteno.barriehonda;

import static com.priteno.barriehonda.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.DealerServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	DealerServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Loads the dealer on the main menu, taps the given row and returns the intent it starts.
	 */
	Intent openFromMenu(int row) throws Exception {
		server = AppTestSupport.startServer();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> !main.progressDialog.isShowing());
		ListAdapter adapter = ((ListView) main.findViewById(R.id.listView)).getAdapter();
		adapter.getView(row, null, null).findViewById(R.id.mainListItemLayout).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	static WebView webView(Activity activity) {
		return (WebView) activity.findViewById(R.id.webView);
	}

	@Test
	public void preOwnedLoadsDealerPageAndSendsYoutubeLinksOut() throws Exception {
		PreOwnedVehiclesActivity screen = Robolectric.buildActivity(PreOwnedVehiclesActivity.class, openFromMenu(1))
				.setup().get();
		WebView view = webView(screen);
		assertEquals("https://www.example.com/barriehonda/pre-owned", shadowOf(view).getLastLoadedUrl());

		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "vnd.youtube:abc123"));
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("vnd.youtube:abc123", intent.getDataString());
	}

	@Test
	public void preOwnedKeepsOtherLinksInItsView() throws Exception {
		PreOwnedVehiclesActivity screen = Robolectric.buildActivity(PreOwnedVehiclesActivity.class, openFromMenu(1))
				.setup().get();
		WebView view = webView(screen);
		assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
				"https://www.example.com/barriehonda/pre-owned/2"));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/**
	 * Taps the given row of Stay social and starts the page it opens.
	 */
	LocalWebviewActivity openPage(StaySocialActivity social, int row) {
		ListAdapter adapter = ((ListView) social.findViewById(R.id.listView)).getAdapter();
		assertEquals(2, adapter.getCount());
		adapter.getView(row, null, null).findViewById(R.id.mainListItemLayout).performClick();
		Intent intent = shadowOf(social).getNextStartedActivity();
		assertEquals(LocalWebviewActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(LocalWebviewActivity.class, intent).setup().get();
	}

	StaySocialActivity openSocial() throws Exception {
		return Robolectric.buildActivity(StaySocialActivity.class, openFromMenu(9)).setup().get();
	}

	@Test
	public void socialRowsOpenDealerPagesInWebView() throws Exception {
		StaySocialActivity social = openSocial();
		assertEquals("https://facebook.example.com/barriehonda",
				shadowOf(webView(openPage(social, 0))).getLastLoadedUrl());
		assertEquals("https://twitter.example.com/barriehonda",
				shadowOf(webView(openPage(social, 1))).getLastLoadedUrl());
	}

	@Test
	public void webViewProgressClosesWhenPageFinishes() throws Exception {
		LocalWebviewActivity page = openPage(openSocial(), 1);
		WebView view = webView(page);
		WebViewClient client = shadowOf(view).getWebViewClient();
		client.onPageStarted(view, "https://twitter.example.com/barriehonda", null);
		assertTrue(page.progressDialog.isShowing());
		client.onPageFinished(view, "https://twitter.example.com/barriehonda");
		assertFalse(page.progressDialog.isShowing());
	}
}
