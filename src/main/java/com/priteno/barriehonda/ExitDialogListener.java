/*
 * Dialog button listener that finishes its MainActivity when clicked, whichever button the which
 * argument names.
 */
package com.priteno.barriehonda;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ExitDialogListener(MainActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();

	}

}
