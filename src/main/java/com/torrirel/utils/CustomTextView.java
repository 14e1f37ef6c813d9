package com.torrirel.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.priteno.barriehonda.CustomTextViewStyleable;
import com.priteno.barriehonda.ShiftApplication;

/**
 * Custom text view.
 */
public class CustomTextView extends TextView {
	
	/**
	 * Constructor.
	 * @param context The context.
	 */
	public CustomTextView(Context context) {
		super(context);
	}
 
	/**
	 * Constructor.
	 * @param context The context.
	 * @param attrs Attributes.
	 */
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only the customFont attribute is read, and its value is taken as the typeface name.
		TypedArray a = context.obtainStyledAttributes(attrs,CustomTextViewStyleable.CustomTextView);
		String typefaceAssetPath = a.getString(CustomTextViewStyleable.CustomTextView_customFont);
		applyTypeface(context, typefaceAssetPath);
		a.recycle();
	}
	
	/**
	 * Applies the application typeface matching the given name.
	 * @param context The context.
	 * @param typefaceAssetPath Typeface name.
	 * @return false if the typeface could not be resolved, true otherwise.
	 */
	public boolean applyTypeface(Context context, String typefaceAssetPath) {
		// The name is matched by substring, in the order regular, bold, thin. For example
		// "bold_regular" picks the regular face, and any other name gets the default face.
		Typeface typeface = null;
		try {
			// If the name is null or the application is not a ShiftApplication, an exception is
			// thrown here. The method then returns false and leaves the typeface unchanged.
			ShiftApplication app = (ShiftApplication) context.getApplicationContext();
			
			if(typefaceAssetPath.contains("regular"))
				typeface = app.regularTypeface;
			else if(typefaceAssetPath.contains("bold"))
				typeface = app.boldTypeface;
			else if(typefaceAssetPath.contains("thin"))
				typeface = app.thinTypeface;
			else
				typeface = app.defaultTypeface;
		} catch (Exception e) {
			return false;
		}
		
		setTypeface(typeface);
		
		return true;
	}
	
	
}
