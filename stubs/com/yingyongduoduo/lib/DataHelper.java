/*
 * Stand-in for the store's client plug-in (the jar the app downloads and loads by this class
 * name) and for the store server behind it. It answers from the catalogue beside this file and
 * returns the JSON that the app reads into AppInfoList and AppDetail.
 */
package com.yingyongduoduo.lib;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DataHelper {
	static final int PAGE_SIZE = 9;
	private static List<String[]> catalogue;
	private final Gson gson = new Gson();

	private static synchronized List<String[]> catalogue() throws IOException {
		if (catalogue == null) {
			List<String[]> apps = new ArrayList<String[]>();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(
					DataHelper.class.getResourceAsStream("catalogue.tsv"), StandardCharsets.UTF_8))) {
				String line;
				while ((line = reader.readLine()) != null) {
					if (!line.isEmpty() && !line.startsWith("#")) {
						apps.add(line.split("\t"));
					}
				}
			}
			catalogue = apps;
		}
		return catalogue;
	}

	private static Map<String, Object> info(String[] app) {
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("id", app[0]);
		info.put("displayName", app[2]);
		info.put("url", "market://details?id=" + app[1]);
		info.put("icon", "");
		return info;
	}

	/** The apps of a category (all with null) that are featured, all on one page. */
	private String featured(String typeId) throws IOException {
		List<String[]> apps = new ArrayList<String[]>();
		for (String[] app : catalogue()) {
			if ("1".equals(app[6]) && (typeId == null || app[3].equals(typeId))) {
				apps.add(app);
			}
		}
		return page(apps, 0, apps.size());
	}

	/** One page of the apps of a category (all with null), in the given order. */
	private String sorted(String typeId, Comparator<String[]> order, int page) throws IOException {
		List<String[]> apps = new ArrayList<String[]>();
		for (String[] app : catalogue()) {
			if (typeId == null || app[3].equals(typeId)) {
				apps.add(app);
			}
		}
		apps.sort(order);
		return page(apps, page, PAGE_SIZE);
	}

	private String page(List<String[]> apps, int page, int size) {
		List<Map<String, Object>> infos = new ArrayList<Map<String, Object>>();
		int from = page * size;
		for (int i = from; i < Math.min(apps.size(), from + size); i++) {
			infos.add(info(apps.get(i)));
		}
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("appinfos", infos);
		result.put("hasMore", from + size < apps.size());
		return gson.toJson(result);
	}

	private static final Comparator<String[]> BY_DOWNLOADS = new Comparator<String[]>() {
		@Override
		public int compare(String[] a, String[] b) {
			return Long.compare(Long.parseLong(b[4]), Long.parseLong(a[4]));
		}
	};

	private static final Comparator<String[]> BY_DATE = new Comparator<String[]>() {
		@Override
		public int compare(String[] a, String[] b) {
			return b[5].compareTo(a[5]);
		}
	};

	/** The app whose column equals the value, as detail JSON, or "" when there is none. */
	private String detail(int column, String value) throws IOException {
		for (String[] app : catalogue()) {
			if (app[column].equals(value)) {
				Map<String, Object> detail = info(app);
				detail.put("packageName", app[1]);
				detail.put("description", app[7]);
				return gson.toJson(detail);
			}
		}
		return "";
	}

	public String getAppDetailJson(String imei, String id) throws IOException {
		return detail(0, id);
	}

	public String getAppDetailJsonByPackage(String imei, String packageName) throws IOException {
		return detail(1, packageName);
	}

	public String getZongjingpingJson(String imei) throws IOException {
		return featured(null);
	}

	public String getFenleijingpingJson(String imei, String type) throws IOException {
		return featured(type);
	}

	public String getZongPaiHangJson(String imei, int page) throws IOException {
		return sorted(null, BY_DOWNLOADS, page);
	}

	public String getFenleiPaiHangJson(String imei, String type, int page) throws IOException {
		return sorted(type, BY_DOWNLOADS, page);
	}

	public String getFenleiXinPingJson(String imei, String type, int page) throws IOException {
		return sorted(type, BY_DATE, page);
	}

	public String getsearchResultJson(String imei, String keyword, int page) throws IOException {
		List<String[]> apps = new ArrayList<String[]>();
		String lower = keyword.toLowerCase(Locale.ROOT);
		for (String[] app : catalogue()) {
			if (app[2].toLowerCase(Locale.ROOT).contains(lower)) {
				apps.add(app);
			}
		}
		return page(apps, page, PAGE_SIZE);
	}
}
