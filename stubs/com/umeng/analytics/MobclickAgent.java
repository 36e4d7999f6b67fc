/*
 * Stand-in for the analytics SDK's MobclickAgent (no registry serves the version with online
 * config). The online parameters come from the local SharedPreferences file "online_config",
 * which stands in for the analytics server; there is no server to update from or report to.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static final String PREFS = "online_config";

	/** No server: the parameters are already local. */
	public static void updateOnlineConfig(Context context) {
	}

	/** The online parameter's value, or "" when it isn't set. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
	}

	/** No server to report the session to. */
	public static void onResume(Context context) {
	}
}
