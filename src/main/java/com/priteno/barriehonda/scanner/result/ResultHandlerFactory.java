/*
 * Turns a raw ZXing decode Result into a typed ParsedResult, then chooses a ResultHandler by that
 * result's type. Both branches of the switch return a ProductResultHandler.
 */
package com.priteno.barriehonda.scanner.result;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.priteno.barriehonda.scanner.NormalScannerActivity;

/**
 * A factory that creates the ResultHandler for a scanned barcode.
 */
public final class ResultHandlerFactory
{
	private static ParsedResult parseResult(Result rawResult)
	{
		// ZXing's ResultParser classifies the raw text into a ParsedResult subtype whose getType
		// drives the switch below.
		return ResultParser.parseResult(rawResult);
	}

	public static ResultHandler createResultHandler(NormalScannerActivity activity, Result rawResult)
	{
		ParsedResult result = parseResult(rawResult);
		switch (result.getType())
		{
			case PRODUCT:
				return new ProductResultHandler(activity, result, rawResult);
			default:
				return new ProductResultHandler(activity, result, rawResult);

		}
	}
}
