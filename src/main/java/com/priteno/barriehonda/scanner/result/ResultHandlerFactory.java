package com.priteno.barriehonda.scanner.result;

import com.priteno.barriehonda.scanner.NormalScannerActivity;

/**
 * A factory that creates the ResultHandler for a scanned barcode.
 */
public final class ResultHandlerFactory
{
	private static com.a.b.b.a.q parseResult(com.a.b.m rawResult)
	{
		return com.a.b.b.a.u.d(rawResult);
	}

	public static ResultHandler createResultHandler(NormalScannerActivity activity, com.a.b.m rawResult)
	{
		com.a.b.b.a.q result = parseResult(rawResult);
		// Both branches build a ProductResultHandler, so every result type gets the same handler
		// and title.
		switch (result.b())
		{
			case PRODUCT:
				return new ProductResultHandler(activity, result, rawResult);
			default:
				return new ProductResultHandler(activity, result, rawResult);

		}
	}
}
