package com.torrirel.utils;

/**
 * Enumerates the video repeat modes.
 */
public enum RepeatMode
{
	/**
	 * Don't repeat.
	 */
	OFF,
	
	/**
	 * Repeat current video.
	 */
	ONE,
	
	/**
	 * Repeat all videos.
	 */
	ALL;
}
