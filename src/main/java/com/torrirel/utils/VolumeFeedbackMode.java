package com.torrirel.utils;

import android.media.AudioManager;

/**
 * Enumerates the volume feedback modes.
 */
public enum VolumeFeedbackMode
{
    /**
     * Play the volume change tick sound.
     */
    PLAY_SOUND,

    /**
     * Show the volume control dialog.
     */
    SHOW_DIALOG,

    /**
     *  Play the sound and show the dialog.
     */
    PLAY_SOUND_AND_SHOW_DIALOG,

    /**
     * Do nothing.
     */
    NONE;
    
    /**
     * Gets the flags for this feedback mode.
     *
     * @return The flags.
     */
    int getFlags()
    {
        // NONE and any unlisted mode fall back to FLAG_REMOVE_SOUND_AND_VIBRATE.
        int flags = AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE;
        switch(this)
        {
            case PLAY_SOUND:
                flags = AudioManager.FLAG_PLAY_SOUND;
                break;

            case SHOW_DIALOG:
                flags = AudioManager.FLAG_SHOW_UI;
                break;

            case PLAY_SOUND_AND_SHOW_DIALOG:
                // ORs the two single-mode flags, giving FLAG_PLAY_SOUND | FLAG_SHOW_UI.
                flags = VolumeFeedbackMode.PLAY_SOUND.getFlags() | VolumeFeedbackMode.SHOW_DIALOG.getFlags();
                break;
        }
        return flags;
    }
}
