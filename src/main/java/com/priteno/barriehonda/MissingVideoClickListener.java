/*
 * Closes the video activity when the user presses the button on the dialog saying the requested
 * video does not exist.
 */
package com.priteno.barriehonda;

import android.content.DialogInterface;

class MissingVideoClickListener implements DialogInterface.OnClickListener {
    final VideoLoadTask loadTask;

    MissingVideoClickListener(VideoLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        loadTask.activity.finish();
    }
}
