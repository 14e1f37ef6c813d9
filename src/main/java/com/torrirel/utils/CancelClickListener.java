/*
 * Dialog button listener whose click cancels the dialog it belongs to.
 */
package com.torrirel.utils;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
    }
}
