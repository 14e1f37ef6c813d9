package com.torrirel.utils;

import java.util.Iterator;

/**
 * Delivers the volume sampled at poll time to every registered listener, in the order they were
 * added.
 */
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
    for (Iterator it = owner.listeners.iterator(); it.hasNext(); )
    {
        ((VolumeListener)it.next()).onVolumeChanged(this.volume);
    }
  }
}
