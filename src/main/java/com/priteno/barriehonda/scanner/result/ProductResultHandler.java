/*
 * Concrete result handler for scanned barcodes. It inherits display text and the custom-search
 * preference lookup from ResultHandler and supplies only the generic text title resource.
 */
package com.priteno.barriehonda.scanner.result;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.priteno.barriehonda.R;

public final class ProductResultHandler extends ResultHandler
{

	private static final int[] buttons = 
		{ 	R.string.button_web_search,
			R.string.button_share_by_email,
			R.string.button_share_by_sms,
			R.string.button_custom_product_search
		};

	public ProductResultHandler(Activity activity, ParsedResult result, Result rawResult)
	{
		// The base constructor also reads the custom product search preference, so the activity
		// must be usable as a Context here.
		super(activity, result, rawResult);
	}

	@Override
	public int getTitleResId() {
		return R.string.result_text;
	}
    
}
