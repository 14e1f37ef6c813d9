package com.priteno.barriehonda;

import android.app.Activity;
import android.view.View;

/**
 * Base of the screens with the common header, whose back button closes the screen.
 */
public class BaseActivity extends Activity {

	/**
	 * Wires the header of the layout set by the subclass.
	 */
	public void setupCommonViews() {
		View back = findViewById(R.id.back);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	public void initCommonViews() {
		setupCommonViews();
	}

	public void setupHeader() {
		setupCommonViews();
	}
}
