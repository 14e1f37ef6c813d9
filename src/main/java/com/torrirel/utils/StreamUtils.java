/*
 * Copies input to output in chunks of up to 1024 bytes until end of stream. Any exception ends the
 * copy silently, and neither stream is closed.
 */
package com.torrirel.utils;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

	public static void copyStream(InputStream input, OutputStream output) {
		try {
			byte[] buffer = new byte[1024];
			int len;
			while ((len = input.read(buffer, 0, buffer.length)) != -1) {
				output.write(buffer, 0, len);
			}
		} catch (Exception e) {
		}
	}

}
