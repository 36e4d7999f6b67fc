package com.zalmelio.market.activity.bean;

import java.util.List;

/** One page of a store list and whether a next page exists. */
public class AppInfoList {
	private List<AppInfo> appinfos;
	/**
	 * A boxed Boolean, so it is null when the JSON lacks hasMore. Unboxing it then throws a
	 * NullPointerException.
	 */
	private Boolean hasMore;

	public List<AppInfo> getAppinfos() {
		return appinfos;
	}

	public Boolean getHasMore() {
		return hasMore;
	}
}
