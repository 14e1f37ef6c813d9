/*
 * Plain holder of a list row's text fields, state, position and icon.
 */
package com.torrirel.utils;

public class ListItem {
	public String label;
	public String detail;
	public boolean active;
	public int position;
	public String name;
	public String title;
	public int icon;
	
}
