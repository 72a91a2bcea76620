/*
 * Logging helpers that send every message through JCorePrivatesApi.onEvent, using android.util.Log
 * only for its priority constants. Each public method fixes a priority and a boolean flag before
 * reaching the private log method: single-letter names pass true, and doubled names (dd, ee, ii,
 * vv, ww) pass false.
 */
package cn.jiguang.privates.core;

import android.util.Log;

import cn.jiguang.privates.core.api.JCorePrivatesApi;

public class jli {

	/**
	 * Every record is sent under this shared tag, and the caller's tag travels as a separate
	 * argument.
	 */
	private static final String TAG = CoreConstants.LOG_TAG;

	public static void d(String tag, String message) {
		log(Log.DEBUG, true, tag, message, null);
	}

	public static void dd(String tag, String message) {
		log(Log.DEBUG, false, tag, message, null);
	}

	public static void e(String tag, String message) {
		log(Log.ERROR, true, tag, message, null);
	}

	public static void e(String tag, String message, Throwable throwable) {
		log(Log.ERROR, true, tag, message, throwable);
	}

	public static void ee(String tag, String message) {
		log(Log.ERROR, false, tag, message, null);
	}

	public static void ee(String tag, String message, Throwable throwable) {
		log(Log.ERROR, false, tag, message, throwable);
	}

	public static void i(String tag, String message) {
		log(Log.INFO, true, tag, message, null);
	}

	public static void ii(String tag, String message) {
		log(Log.INFO, false, tag, message, null);
	}

	// Log records are passed to the core as event 18.
	private static void log(int priority, boolean flag, String tag, String message, Throwable throwable) {
		JCorePrivatesApi.onEvent(
				null,
				TAG,
				18,
				tag,
				null,
				priority,
				flag,
				message,
				throwable);
	}

	/**
	 * Logs at error level with flag false, then, when JCorePrivatesApi.isInternal() is true,
	 * rethrows the throwable wrapped in a RuntimeException so the failure surfaces instead of only
	 * being logged.
	 */
	public static void logThrowable(String tag, String message, Throwable throwable) {
		ee(tag, message, throwable);
		if (JCorePrivatesApi.isInternal()) {
			throw new RuntimeException(throwable);
		}
	}

	public static void v(String tag, String message) {
		log(Log.VERBOSE, true, tag, message, null);
	}

	public static void vv(String tag, String message) {
		log(Log.VERBOSE, false, tag, message, null);
	}

	public static void w(String tag, String message) {
		log(Log.WARN, true, tag, message, null);
	}

	public static void w(String tag, String message, Throwable throwable) {
		log(Log.WARN, true, tag, message, throwable);
	}

	public static void ww(String tag, String message) {
		log(Log.WARN, false, tag, message, null);
	}

	public static void ww(String tag, String message, Throwable throwable) {
		log(Log.WARN, false, tag, message, throwable);
	}
}
