package com.zalmelio.market.activity.bean;

/** One app of a store list, as Gson reads it from the store's JSON. */
public class AppInfo {
	/**
	 * Gson matches these names to the JSON keys, so renaming a field drops its value.
	 */
	private String displayName;
	private String url;
	private String icon;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
