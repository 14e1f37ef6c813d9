/*
 * Tests the web-based screens reached from the main menu. The pre-owned screen loads the dealer's
 * page in a WebView, hands vnd.youtube links to an ACTION_VIEW intent and keeps other links in the
 * view. The Stay social rows open LocalWebviewActivity pages whose progress dialog follows page
 * start and finish. Screens are started with intents from openFromMenu, inherited from ServerTest.
 */
package com.priteno.barriehonda;

import static com.priteno.barriehonda.AppTestSupport.rowCount;
import static com.priteno.barriehonda.AppTestSupport.start;
import static com.priteno.barriehonda.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends ServerTest {

	static WebView webView(Activity activity) {
		return (WebView) activity.findViewById(R.id.webView);
	}

	@Test
	public void preOwnedLoadsDealerPageAndSendsYoutubeLinksOut() throws Exception {
		PreOwnedVehiclesActivity screen = start(PreOwnedVehiclesActivity.class, openFromMenu(1));
		WebView view = webView(screen);
		assertEquals("https://www.example.com/barriehonda/pre-owned", shadowOf(view).getLastLoadedUrl());

		// true means the client handled the link itself instead of letting the view load it.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "vnd.youtube:abc123"));
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("vnd.youtube:abc123", intent.getDataString());

		// With checkActivities on, starting an intent that nothing resolves throws; the client
		// must still return true and start nothing.
		shadowOf(screen.getApplication()).checkActivities(true);
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "vnd.youtube:abc123"));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void preOwnedKeepsOtherLinksInItsView() throws Exception {
		PreOwnedVehiclesActivity screen = start(PreOwnedVehiclesActivity.class, openFromMenu(1));
		WebView view = webView(screen);
		// false leaves the navigation to the WebView, and no intent is started.
		assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
				"https://www.example.com/barriehonda/pre-owned/2"));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/**
	 * Taps the given row of Stay social and starts the page it opens.
	 */
	LocalWebviewActivity openPage(StaySocialActivity social, int row) {
		// Checks the row count and the target class before starting the page with the tapped row's
		// intent.
		assertEquals(2, rowCount(social));
		Intent intent = tapRow(social, row);
		assertEquals(LocalWebviewActivity.class.getName(), intent.getComponent().getClassName());
		return start(LocalWebviewActivity.class, intent);
	}

	StaySocialActivity openSocial() throws Exception {
		// Row 9 of the main menu is Stay social, as in MainMenuTest's screen order; row 1 is the
		// pre-owned screen.
		return start(StaySocialActivity.class, openFromMenu(9));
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
		// Calls the client's callbacks directly, so the dialog is checked without a real page
		// load.
		client.onPageStarted(view, "https://twitter.example.com/barriehonda", null);
		assertTrue(page.progressDialog.isShowing());
		client.onPageFinished(view, "https://twitter.example.com/barriehonda");
		assertFalse(page.progressDialog.isShowing());
	}
}
