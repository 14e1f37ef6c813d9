/*
 * Plain holder of a named setting with details text and an enabled flag.
 */
package com.torrirel.utils;

public class Preference {
	
	public String name;
	public String details;
	public boolean enabled;

}
