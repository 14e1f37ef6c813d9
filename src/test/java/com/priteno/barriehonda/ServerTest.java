/*
 * Base for screen tests that use the dealer server. A test that starts a server stores it in
 * server, and stopServer stops it after each test; it does nothing when no server was started.
 */
package com.priteno.barriehonda;

import android.content.Intent;

import java.io.IOException;

import org.junit.After;

import stubserver.DealerServer;

/**
 * A test class that may start the stand-in dealer server: it is stopped after each test.
 */
public abstract class ServerTest {

	protected DealerServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Starts the stand-in, loads the dealer on the main menu, taps the given row and returns the
	 * intent it starts.
	 */
	protected Intent openFromMenu(int row) throws IOException {
		server = AppTestSupport.startServer();
		return AppTestSupport.tapRow(AppTestSupport.startMainMenu(), row);
	}
}
