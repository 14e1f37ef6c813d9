package com.torrirel.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton class to control and monitor the media volume.
 */
public class VolumeController
{
  /**
   * Our singleton instance.
   */
  private static VolumeController instance = null;
  
  /**
   * The feedback mode.
   */
  private VolumeFeedbackMode feedbackMode; 

  /**
   * The volume scale.
   */
  private float volumeScale;
  
  /**
   * Flag indicating whether we're active.
   */
  private boolean enabled;
  
  /**
   * Last known volume.
   */
  private volatile float lastVolume;
  
  /**
   * Flag to stop polling.
   */
  private volatile boolean stopped;
  
  /**
   * Max volume as per audio manager.
   */
  private static float maxVolume;
  
  /**
   * The audio manager service to get volume.
   */
  private AudioManager audioManager;
  
  /**
   * The player.
   */
  private MediaPlayer mediaPlayer;
  
  /**
   * The activity.
   */
  private Activity activity;
  
  /**
   * Handler used to schedule volume polling.
   */
  private final Handler handler;
  /**
   * Listeners receive volume changes on the UI thread through the activity passed to init.
   */
  final List<VolumeListener> listeners;

  /**
   * Gets the VolumeController instance.
   *
   * @return instance The VolumeController instance.
   */
  public static synchronized VolumeController getInstance()
  {
    // The Handler is created here on first use, so it binds to that thread's Looper, which must
    // exist.
    if (instance == null)
    {
      instance = new VolumeController();
    }

    return instance;
  }
  
  /**
   * Constructor.
   */
  private VolumeController()
  {
    feedbackMode = VolumeFeedbackMode.SHOW_DIALOG;
    volumeScale = 1F;
    audioManager = null;
    mediaPlayer = null;
    activity = null;
    enabled = false;
    handler = new Handler();
    listeners = new ArrayList<VolumeListener>();
  }

  /**
   * Initializes the service.
   *
   * @param activity The activity.
   * @param mediaPlayer The player.
   *
   * @return A flag indicating whether the controller was initialized correctly.
   */
  public boolean init(Activity activity, MediaPlayer mediaPlayer)
  {
    boolean initialized = false;

    // Returns false and changes nothing if either argument is null.
    if ((activity != null) &&
        (mediaPlayer != null))
    {
      audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
      this.mediaPlayer = mediaPlayer;
      this.activity = activity;
      maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      initialized = true;
    }

    return initialized;
  }

  /**
   * Sets the volume.
   *
   * @param volume The volume level.
   */
  public void setVolume(float volume)
  {
    if (this.mediaPlayer != null)
    {
      // The fraction is turned into whole steps, e.g. max 15 and volume 0.5 give 8. The stream
      // then reads about 0.533, which is off by more than 1%, so the player is scaled by 0.9375.
      this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 
                                        (int) Math.ceil(maxVolume * volume),
                                         feedbackMode.getFlags());

      float actual = this.getStreamVolumeLevel();
      if ((Math.abs(actual-volume) * 100f) >= 1f)
      {
        //Our volume didn't get to where it should be, so use this media player's method
        volumeScale =  volume / actual;
        this.mediaPlayer.setVolume(volumeScale, volumeScale);
      }
      else
      {
        volumeScale = 1F;
        this.mediaPlayer.setVolume(volumeScale, volumeScale);
      }

    }
  }
  
  /**
   * Gets the volume.
   *
   * @return The current volume level.
   */
  public float getVolume()
  {
    // Reports the level after player scaling, e.g. 0.533 times 0.9375 gives 0.5.
    return getStreamVolumeLevel() * volumeScale;
  }


  /**
   * Adds a listener.
   * @param listener Listener to add.
   */
  public synchronized void addListener(VolumeListener listener)
  {
    listeners.add(listener);
    
    // A new listener gets the current volume once right away. init must have set activity first.
    activity.runOnUiThread(new VolumeNotifyRunnable(this, listener));
  }
  
  /**
   * Starts the volume monitor.
   */
  public void startMonitoring()
  {
    stopped = false;  
    // Sets the baseline so the first poll reports only a real change.
    lastVolume = getVolume();
    // A chain still pending from an earlier start is dropped, so only one chain polls.
    handler.removeCallbacksAndMessages(null);
    this.pollVolume();
  }
  /**
   * Stops the volume monitor.
   */
  public void stopMonitoring()
  {
    stopped = true;
  }

  /**
   * Gets the stream volume level.
   *
   * @return Stream volume level.
   */
  private float getStreamVolumeLevel()
  {
    // Returns 0 before init.
    return this.audioManager!=null?this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/VolumeController.maxVolume:0f;
  }
  
  /**
   * Notifies that the volume  changed.
   *
   * @param volume New volume.
   */
  private void dispatchVolume(float volume)
  {
    activity.runOnUiThread(new VolumeBroadcastRunnable(this, volume));
  }
  
  /**
   * Polls the volume and notifies if it has changed.
   */
  final void pollVolume()
  {
    if (!stopped)
    {
      float volume = getVolume();
      // Changes under 1 percentage point are not reported. lastVolume is updated on every poll, so
      // a slow drift under 1% per second never fires.
      if ((Math.abs(volume - lastVolume) * 100f) >= 1f)
      {
        dispatchVolume(volume);
      }
      lastVolume = volume;

      // Polls again after 1000 ms for as long as stopped is false.
      handler.postDelayed(new VolumePollRunnable(this), 1000);
    }
  }
}
