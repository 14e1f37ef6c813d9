/*
 * Posted to the UI thread by VolumeController.dispatchVolume; it hands one captured volume value
 * to every registered listener, in registration order.
 */
package com.torrirel.utils;

class VolumeBroadcastRunnable implements Runnable {
  final VolumeController owner;
  private final float volume;

  VolumeBroadcastRunnable(VolumeController owner, float volume)
  {
    this.owner = owner;
    this.volume = volume;
  }
  
  public void run() 
  {
    for (VolumeListener listener : owner.listeners)
    {
        listener.onVolumeChanged(this.volume);
    }
  }
}
