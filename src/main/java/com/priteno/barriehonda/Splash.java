/*
 * Launcher screen: it shows the splash layout and, after a delay of 2000 ms on a Handler of the
 * main thread, runs SplashLaunchRunnable with this activity.
 */
package com.priteno.barriehonda;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

/**
 * Launcher screen: shows the splash layout, then opens the main menu.
 */
public class Splash extends Activity {

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		context = this;
		new Handler().postDelayed(new SplashLaunchRunnable(this), 2000);
	}
}
