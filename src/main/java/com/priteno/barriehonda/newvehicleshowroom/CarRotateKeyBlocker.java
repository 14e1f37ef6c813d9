package com.priteno.barriehonda.newvehicleshowroom;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for a progress dialog. Returning true marks the event handled. Other keys, and
 * repeats of this one, go to the dialog's default handling.
 */
class CarRotateKeyBlocker implements DialogInterface.OnKeyListener{
    final CarImageDownloadTask activity;

    CarRotateKeyBlocker(CarImageDownloadTask paramCarImageDownloadTask){
        activity = paramCarImageDownloadTask;
    }

    // Consumes the first press of the search key (keycode 84) while the dialog is shown.
    public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent){
        boolean isKeyVolumeAndRepeatedBool = false;
        if ((paramInt == 84) && (paramKeyEvent.getRepeatCount() == 0))
            isKeyVolumeAndRepeatedBool = true;
        return isKeyVolumeAndRepeatedBool;


    }
}
