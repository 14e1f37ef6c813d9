package com.torrirel.utils;

/**
 * Defines the protocol to implement to notify that the video was prepared.
 */
public interface VideoPreparedListener 
{
	/**
	 * Triggered when the video's prepared.
	 */
	public void onPrepared();
}
