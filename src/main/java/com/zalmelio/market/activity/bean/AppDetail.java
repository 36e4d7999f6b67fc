package com.zalmelio.market.activity.bean;

/** An app's detail: its list fields plus its package name and description. */
public class AppDetail extends AppInfo {
	/**
	 * Has no setters; Gson fills these fields from the detail JSON by field name.
	 */
	private String packageName;
	private String description;

	public String getPackageName() {
		return packageName;
	}

	public String getDescription() {
		return description;
	}
}
