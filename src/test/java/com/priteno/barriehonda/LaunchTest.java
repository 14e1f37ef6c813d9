/*
 * Covers start-up. The manifest's launcher is Splash, which within three seconds of looper time
 * starts MainActivity, finishes itself and leaves a menu of 13 rows. ShiftApplication.onCreate
 * installs a default uncaught-exception handler that logs the throwable and then calls the handler
 * that was in place before it.
 */
package com.priteno.barriehonda;

import static com.priteno.barriehonda.AppTestSupport.rowCount;
import static com.priteno.barriehonda.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherSplashOpensMainMenuAndFinishes() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

		Splash splash = start(Splash.class, launch);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// No server is started here, so the 13 rows do not depend on the dealer load.
		assertEquals(13, rowCount(start(MainActivity.class, next)));
	}

	@Test
	public void uncaughtExceptionIsLoggedAndPassedOnToTheEarlierHandler() {
		Throwable[] passedOn = new Throwable[1];
		// Installed before onCreate so it is the earlier handler that the app's handler has to
		// pass the crash on to.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn[0] = ex);
		((ShiftApplication) RuntimeEnvironment.getApplication()).onCreate();
		RuntimeException crash = new RuntimeException("boom");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		// The last log entry must carry the very same throwable instance.
		assertSame(crash, ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).throwable);
		assertSame(crash, passedOn[0]);
	}
}
