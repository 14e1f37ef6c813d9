package com.torrirel.utils;

/**
 * Option settings held as public fields.
 */
public class Options {
	public String text;
	public int count;
	public boolean enabled;
	public boolean visible;

}
