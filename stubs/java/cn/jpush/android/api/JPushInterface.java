/*
 * Stand-in for the push service's SDK, which no registry here serves: the two calls that the
 * app makes, logging what they were asked. No push message ever arrives.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
	private static final String TAG = "JPushInterface";
	private static boolean debug;

	/**
	 * Here the flag only tags the init log line, whereas the real SDK turns on its debug logging.
	 */
	public static void setDebugMode(boolean debugMode) {
		debug = debugMode;
	}

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName() + (debug ? " (debug)" : ""));
	}
}
