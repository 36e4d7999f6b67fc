package com.zalmelio.market.activity.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class AppStoreJarUtil {
	private static AppStoreJarUtil util;
	private DexClassLoader loader;

	private AppStoreJarUtil(Context context) {
		try {
			String libDir = context.getCacheDir() + File.separator;
			ClassLoader parent = context.getClassLoader();
			loader = new DexClassLoader(ADControl.youkulibPath, libDir,
					libDir, parent);
			System.out.println("errinit:" + ADControl.youkulibPath);
		} catch (Exception e) {
			System.out.println("errinit:" + e.toString());
			e.printStackTrace();
		}

	}

	public static AppStoreJarUtil getInstance(Context context) {
		if (util == null) {
			util = new AppStoreJarUtil(context);
		}
		return util;
	}

	public static void ReInit() {
		util = null;
	}

	public String getAppDetailJson(String id) throws Exception {
		Class<?> z = loader.loadClass("com.yingyongduoduo.lib.DataHelper");
		Object obj = z.newInstance();
		Method ms = z.getMethod("getAppDetailJson", new Class[] { String.class, String.class });
		return (String) ms.invoke(obj, DataHelper.imei, id);
	}

	public String getAppDetailJsonByPackageName(String packageName) throws Exception {
		Class<?> z = loader.loadClass("com.yingyongduoduo.lib.DataHelper");
		Object obj = z.newInstance();
		Method ms = z.getMethod("getAppDetailJsonByPackage", new Class[] { String.class, String.class });
		return (String) ms.invoke(obj, DataHelper.imei, packageName);
	}

	public String getZongjingpingJson() throws Exception {
		Class<?> z = loader.loadClass("com.yingyongduoduo.lib.DataHelper");
		Object obj = z.newInstance();
		Method ms = z.getMethod("getZongjingpingJson", new Class[] { String.class });
		return (String) ms.invoke(obj, new Object[] { DataHelper.imei });
	}

	public String getsearchResultJson(String keyword, int page) throws Exception {
		Class<?> z = loader.loadClass("com.yingyongduoduo.lib.DataHelper");
		Object obj = z.newInstance();
		Method ms = z.getMethod("getsearchResultJson", new Class[] { String.class, String.class, int.class });
		return (String) ms.invoke(obj, new Object[] { DataHelper.imei, keyword, page });
	}

	public String getFenleijingpingJson(String type) throws Exception {
		Class<?> z = loader.loadClass("com.yingyongduoduo.lib.DataHelper");
		Object obj = z.newInstance();
		Method ms = z.getMethod("getFenleijingpingJson", new Class[] { String.class, String.class });
		return (String) ms.invoke(obj, new Object[] { DataHelper.imei, type });
	}

	public String getFenleiXinPingJson(String type, int page) throws Exception {
		Class<?> z = loader.loadClass("com.yingyongduoduo.lib.DataHelper");
		Object obj = z.newInstance();
		Method ms = z.getMethod("getFenleiXinPingJson", new Class[] { String.class, String.class, int.class });
		return (String) ms.invoke(obj, new Object[] { DataHelper.imei, type, page });

	}

	public String getFenleiPaiHangJson(String type, int page) throws Exception {
		Class<?> z = loader.loadClass("com.yingyongduoduo.lib.DataHelper");
		Object obj = z.newInstance();
		Method ms = z.getMethod("getFenleiPaiHangJson", new Class[] { String.class, String.class, int.class });
		return (String) ms.invoke(obj, new Object[] { DataHelper.imei, type, page });
	}

	public String getZongPaiHangJson(int page) throws Exception {
		Class<?> z = loader.loadClass("com.yingyongduoduo.lib.DataHelper");
		Object obj = z.newInstance();
		Method ms = z.getMethod("getZongPaiHangJson", new Class[] { String.class, int.class });
		return (String) ms.invoke(obj, new Object[] { DataHelper.imei, page });
	}

}
