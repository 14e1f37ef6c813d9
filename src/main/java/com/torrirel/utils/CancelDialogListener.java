/*
 * Dialog button listener whose click cancels the dialog, the same as CancelClickListener.
 */
package com.torrirel.utils;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
    }
}
