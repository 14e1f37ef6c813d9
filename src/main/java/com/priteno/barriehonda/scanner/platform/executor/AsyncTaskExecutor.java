/*
 * Abstracts how an AsyncTask is started with its arguments.
 */
package com.priteno.barriehonda.scanner.platform.executor;

import android.os.AsyncTask;

public interface AsyncTaskExecutor
{
	@SuppressWarnings("rawtypes")
	void execute(AsyncTask task, Object...args);
}
