/*
 * Dialog button listener that cancels the dialog, then finishes the given context, which must be
 * an Activity or the cast throws.
 */
package com.torrirel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener{
	private final Context context;

	FinishClickListener(Context context) {
		this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    	dialog.cancel();
    	((Activity)context).finish();
    }
}
