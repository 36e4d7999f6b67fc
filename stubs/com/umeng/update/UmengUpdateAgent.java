/*
 * Stand-in for the analytics SDK's update agent: there is no update server, so update only
 * logs that it was asked.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	public static final String TAG = "UmengUpdateAgent";
	private static boolean updateOnlyWifi = true;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void update(Context context) {
		Log.i(TAG, "update check asked for " + context.getPackageName()
				+ (updateOnlyWifi ? " (wifi only)" : ""));
	}
}
