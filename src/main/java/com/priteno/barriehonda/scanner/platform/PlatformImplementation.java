/*
 * Picks an implementation of T for the running Android API level by reflection. Subclasses
 * register class names per minimum level with addImplementationClass, and build tries them from
 * the highest level down, skipping levels above the running one. Example: with entries for 11 and
 * 9 on level 10, the 11 entry is skipped and the 9 class is loaded; if that load fails too, the
 * default instance is returned.
 */
package com.priteno.barriehonda.scanner.platform;

import android.os.Build;
import android.util.Log;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Chooses the implementation of a type for the running platform level: the class registered for
 * the highest level the platform reaches that can be loaded, else the default.
 */
public abstract class PlatformImplementation<T>
{
	private static final String TAG = PlatformImplementation.class.getSimpleName();
	private final Class<T> type;
	private final T defaultImplementation;
	/**
	 * Reverse key order makes build try higher levels first; registering a second class for the
	 * same level replaces the first.
	 */
	private final Map<Integer, String> implementations = new TreeMap<Integer, String>(Collections.reverseOrder());

	protected PlatformImplementation(Class<T> type, T defaultImplementation)
	{
		this.type = type;
		this.defaultImplementation = defaultImplementation;
	}

	protected void addImplementationClass(int minApiLevel, String className)
	{
		implementations.put(minApiLevel, className);
	}

	public T build()
	{
		for (Map.Entry<Integer, String> entry : implementations.entrySet())
		{
			if (Build.VERSION.SDK_INT >= entry.getKey())
			{
				try
				{
					return type.cast(Class.forName(entry.getValue()).getDeclaredConstructor().newInstance());
				}
				catch (Exception e)
				{
					// Not in this build: try the next lower level.
					Log.w(TAG, "Can't load " + entry.getValue(), e);
				}
			}
		}
		return defaultImplementation;
	}
}
