/*
 * Passes info messages straight to Android's Log.i with the given tag.
 */
package galsalia.tv.whtv.tools;

import android.util.Log;

public class SDLog {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
