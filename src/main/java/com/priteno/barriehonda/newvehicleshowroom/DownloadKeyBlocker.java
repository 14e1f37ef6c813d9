package com.priteno.barriehonda.newvehicleshowroom;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Installed by CarImageDownloadTask2 on its progress dialog. Returning true marks the event
 * handled. Other keys and repeats get the dialog's default handling.
 */
class DownloadKeyBlocker implements DialogInterface.OnKeyListener {
    final CarImageDownloadTask2 task;

    DownloadKeyBlocker(CarImageDownloadTask2 paramDownloaderTask) {
        task = paramDownloaderTask;
    }

    // Consumes the first press of the search key (keycode 84) while the dialog is shown.
    public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
        boolean isKeyVolumeAndRepeatedBool = false;

        if ((paramInt == 84) && (paramKeyEvent.getRepeatCount() == 0)) {
            isKeyVolumeAndRepeatedBool = true;
        }

        return isKeyVolumeAndRepeatedBool;
    }
}
