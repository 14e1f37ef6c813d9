package com.torrirel.utils;

/**
 * A menu row held as public fields: its text, its icon drawable, and whether it is a separator
 * or a highlighted row.
 */
public class Options {
	public String text;
	public int icon;
	public boolean separator;
	public boolean highlighted;

}
