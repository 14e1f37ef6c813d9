/*
 * Posted when a listener is added; it gives only that listener the controller's volume as read
 * when it runs, not when posted.
 */
package com.torrirel.utils;

class VolumeNotifyRunnable implements Runnable {
  final VolumeController owner;
  private final VolumeListener listener;

  VolumeNotifyRunnable(VolumeController owner, VolumeListener listener)
  {
    this.owner = owner;
    this.listener = listener;
  }
  
  public void run() 
  {
    listener.onVolumeChanged(owner.getVolume());
  }
}
