/*
 * Starts each task through AsyncTask.execute, passing the varargs straight through unchanged.
 */
package com.priteno.barriehonda.scanner.platform.executor;

import android.os.AsyncTask;

public final class DefaultAsyncTaskExecutor implements AsyncTaskExecutor
{
	@Override
	public final void execute(@SuppressWarnings("rawtypes") AsyncTask task, Object...args)
	{
		task.execute(args);
	}
}
