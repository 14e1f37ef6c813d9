/*
 * Shared base for the app's screens: a subclass sets its layout, then calls setupCommonViews or
 * one of its two aliases so the back view finishes the screen. optionRows builds menu rows by
 * pairing each string of one array resource with the drawable at the same index of another.
 */
package com.priteno.barriehonda;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;

import com.torrirel.utils.Options;

import java.util.ArrayList;

/**
 * Base of the screens with the common header, whose back button closes the screen.
 */
public class BaseActivity extends Activity {

	/**
	 * Wires the header of the layout set by the subclass.
	 */
	public void setupCommonViews() {
		View back = findViewById(R.id.back);
		// Layouts without a back view are skipped instead of failing.
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	/**
	 * Does exactly what setupCommonViews does, as does setupHeader below.
	 */
	public void initCommonViews() {
		setupCommonViews();
	}

	public void setupHeader() {
		setupCommonViews();
	}

	/**
	 * Menu rows from a text array and the drawable array beside it.
	 */
	ArrayList<Options> optionRows(int textsId, int iconsId) {
		ArrayList<Options> rows = new ArrayList<Options>();
		// The text array alone sets the row count, and the icon array is read at the same index,
		// so both must list their entries in the same order.
		String[] texts = getResources().getStringArray(textsId);
		TypedArray icons = getResources().obtainTypedArray(iconsId);
		for (int i = 0; i < texts.length; i++) {
			Options item = new Options();
			item.text = texts[i];
			// 0 is returned when the entry at i is not a resource reference.
			item.icon = icons.getResourceId(i, 0);
			rows.add(item);
		}
		// Hands the typed array back to the system; the rows hold only plain resource ids, so
		// nothing reads it afterwards.
		icons.recycle();
		return rows;
	}
}
