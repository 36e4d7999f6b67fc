package com.zalmelio.market.activity.bean;

import android.content.Intent;

/** One category cell: its name, its icon and the screen that a tap opens. */
public class PlatformBean {
	private final String name;
	/**
	 * A drawable resource id, passed to setImageResource.
	 */
	private final int icon;
	private final Intent intent;

	public PlatformBean(String name, int icon, Intent intent) {
		this.name = name;
		this.icon = icon;
		this.intent = intent;
	}

	public String getName() {
		return name;
	}

	public int getIcon() {
		return icon;
	}

	public Intent getIntent() {
		return intent;
	}
}
