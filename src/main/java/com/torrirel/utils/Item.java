/*
 * Plain holder of a name, a size and a path, in public fields.
 */
package com.torrirel.utils;

public class Item {

	public String name;
	public int size;
	public String path;
}
