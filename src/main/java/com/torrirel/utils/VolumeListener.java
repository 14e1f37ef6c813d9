package com.torrirel.utils;

/**
 * Defines the protocol to implement to get notified about volume changes.
 */
public interface VolumeListener
{
  /**
   * Fired when the volume changes.
   * @param newVolume The new volume.
   */
  public void onVolumeChanged(float newVolume);
}
