/*
 * Stand-in for the old chat SDK's logger, which no registry here serves: hands on to
 * android.util.Log.
 */
package com.tencent.mm.sdk.platformtools;

public class Log {

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
