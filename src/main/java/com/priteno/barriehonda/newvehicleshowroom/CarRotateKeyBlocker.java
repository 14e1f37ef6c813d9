package com.priteno.barriehonda.newvehicleshowroom;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for a progress dialog. Returning true marks the event handled. Other keys, and
 * repeats of this one, go to the dialog's default handling.
 */
class CarRotateKeyBlocker implements DialogInterface.OnKeyListener{
    final CarImageDownloadTask task;

    CarRotateKeyBlocker(CarImageDownloadTask task){
        this.task = task;
    }

    // Consumes the first press of the search key while the dialog is shown.
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event){
        boolean consumed = false;
        if ((keyCode == KeyEvent.KEYCODE_SEARCH) && (event.getRepeatCount() == 0))
            consumed = true;
        return consumed;


    }
}
