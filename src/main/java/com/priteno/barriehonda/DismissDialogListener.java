/*
 * Dialog button listener with an empty onClick, so pressing that button runs no app code at all.
 */
package com.priteno.barriehonda;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	DismissDialogListener(MainActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
