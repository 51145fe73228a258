package com.aldario.a35.a35logger.utils;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes readers and writers in finally blocks; a null one (never opened) is skipped and a failed
 * close is logged, not thrown.
 */
public class A35LCloseableUtil {
	public static void close(String tag, Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException ex) {
			Log.e(tag, "Error closing " + closeable.getClass().getSimpleName(), ex);
		}
	}
}
