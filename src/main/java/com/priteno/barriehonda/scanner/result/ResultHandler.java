/*
 * Holds a parsed scan result, its raw ZXing Result and the host activity, and turns the parsed
 * result into display text. Subclasses only choose the title resource. At construction it reads
 * the custom product search preference from the default shared preferences and keeps the
 * normalized value.
 */
package com.priteno.barriehonda.scanner.result;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * A base class for a "handler" which holds a parsed scan result
 * and provides its contents for display.
 */
public abstract class ResultHandler
{
	private static final String TAG = ResultHandler.class.getSimpleName();
	private final ParsedResult result;
	private final Activity activity;
	private final Result rawResult;
	private final String customProductSearch;

	ResultHandler(Activity activity, ParsedResult result, Result rawResult)
	{
		this.result = result;
		this.activity = activity;
		this.rawResult = rawResult;
		// This must run after activity is assigned, because the preference lookup uses it as the
		// Context.
		this.customProductSearch = this.parseCustomSearchURL();
	}

	/**
	 * Returns the stored value, or null when the key is absent or blank. For example "   " gives
	 * null, while " x " is returned as is, untrimmed.
	 */
	private String parseCustomSearchURL()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		String customProductSearch = prefs.getString("preferences_custom_product_search", null);
		return customProductSearch == null || (customProductSearch.trim().length() == 0) ? null : customProductSearch;
	}
	
	public boolean hasCustomProductSearch()
	{
		return false;
	}

	public CharSequence getDisplayContents()
	{
		String contents = result.getDisplayResult();
		// Removes carriage returns so CRLF breaks display as single newlines; "a\r\nb" becomes
		// "a\nb".
		contents = contents.replace("\r", "");
		return contents;
	}
	
	public abstract int getTitleResId();
}
