/*
 * Plain holder of a key string paired with a value string.
 */
package com.torrirel.utils;

public class KeyValuePair {
	public String key;
	public String value;

}
