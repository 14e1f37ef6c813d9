/*
 * Callback that FileDownloader calls after each chunk with the percent done and the total size.
 */
package com.torrirel.utils;

public interface ProgressListener {
	void onProgress(int progress, double totalSize);

}
