/*
 * Configures a PlatformImplementation of AsyncTaskExecutor. It gives the superclass a
 * DefaultAsyncTaskExecutor, then registers one class name under the number 11.
 */
package com.priteno.barriehonda.scanner.platform.executor;

import com.priteno.barriehonda.scanner.platform.PlatformImplementation;

public final class HoneycombExecutorProvider extends PlatformImplementation<AsyncTaskExecutor>
{

	public HoneycombExecutorProvider()
	{
		super(AsyncTaskExecutor.class, new DefaultAsyncTaskExecutor());
		this.addImplementationClass(11, "com.google.zxing.client.android.common.executor.HoneycombAsyncTaskExecInterface");
	}

}
