package com.priteno.barriehonda;

// Styleable attribute ids for CustomTextView
public final class CustomTextViewStyleable {	public static final int CustomTextView_customFont = 0; public static final int[] CustomTextView = { R.attr.customFont };}
