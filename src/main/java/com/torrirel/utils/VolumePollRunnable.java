/*
 * Runs pollVolume once, and pollVolume schedules the next run itself.
 */
package com.torrirel.utils;

class VolumePollRunnable implements Runnable {
  final VolumeController owner;

  VolumePollRunnable(VolumeController owner)
  {
    this.owner = owner;
  }
  
  public void run() 
  {
    this.owner.pollVolume();
  }
}
