package com.zalmelio.market.activity.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.a.b.ABUtil;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ADControl {
	public static final String CHANNEL = "";
	public static final String baiduID = "YOUR_BAIDU_ID";
	public static String youkulibPath;
	public static String am_id = "YOUR_AM_ID";
	public static String vg_id = "YOUR_VG_ID";
	public static String cx_id = "YOUR_CX_ID";
	public static Map<String, String> noaddMap = new HashMap<String, String>();
	public static Map<String, String> noupdateMap = new HashMap<String, String>();
	public static Map<String, String> nogethaopinMap = new HashMap<String, String>();
	public static boolean scoreSuccess = true;
	private static int score = 0;
	public static String updateProgramversion = "";
	public static String updateProgramurl = "";
	public static long lastshowadTime = 0;
	public static long showadTimeDuration = 120 * 1000;
	public static Long appstorejar_version = 0L;
	public static String appstorejar_url = "";
	private static int[] adcontrolarray = new int[] { 100, 100 };
	public static Map<String, String> YunTuHuikanMap = new HashMap<String, String>();
	public static String[] mianzearrayStrings = new String[] {
			"\u672c\u8f6f\u4ef6\u662f\u4e00\u6b3e\u57fa\u4e8e\u5b89\u5353\u5e73\u53f0\u7684\u76ca\u667a\u6e38\u620f,\u6211\u4eec\u7684\u6570\u636e\u52a8\u6001\u5b58\u50a8\u670d\u52a1\u5668,\u672c\u5730\u81ea\u52a8\u83b7\u53d6,\u9996\u6b21\u4f7f\u7528\u9700\u8981\u521d\u59cb\u5316\u670d\u52a1\u5668\u6570\u636e\u5f15\u64ce,\u795d\u60a8\u6e38\u620f\u6109\u5feb",
			"\u672c\u8f6f\u4ef6\u57fa\u4e8e\u5b89\u5353\u5e73\u53f0\u5f00\u53d1,\u6211\u4eec\u7684\u5185\u5bb9\u5747\u7531\u7b2c\u4e09\u65b9\u7f51\u53cb\u63d0\u4f9b,\u5185\u5bb9\u4e0d\u5b58\u5728\u4efb\u4f55\u4fb5\u6743,\u5982\u679c\u60a8\u6709\u4efb\u4f55\u5efa\u8bae\u6216\u8005\u60f3\u6cd5,\u8bf7\u4e0e\u6211\u4eec\u53d6\u5f97\u8054\u7cfb,\u8c22\u8c22." };
	public static String oldADVersition = "";
	public static Boolean isonshow = false;
	public static boolean ISGiveHaoping = false;
	public static String Channel = "";
	public static String anzhiappkey = "YOUR_ANZHI_APP_KEY";

	public static String GetChannel(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Channel = appInfo.metaData == null ? null : appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return Channel;
	}

	public static String GetVersionCode(Context context) {
		PackageManager manager = context.getPackageManager();
		String versionName = "";
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);

			versionName = String.valueOf(info.versionCode);

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return versionName;
	}

	public static void ChangeTVAddrVersion(Context context,
			String newVersion) {

		SharedPreferences mSettings = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putString("addrversion", newVersion);
		editor.commit();
		oldADVersition = newVersion;
	}

	public static void InitAllUMConfig(Activity context) {
		initChannel(context);
		noaddMap = GetNoaddMap(context);
		nogethaopinMap = GetNohaopingMap(context);
		noupdateMap = GetNoupdateMap(context);
		InitUpdateProgramConfig(context);
		InitADConfig(context);
		InitCXADConfig(context);
		InitAMADConfig(context);
		getBaiduId(context);
		getappstorejarConfig(context);
		InitAppstoreJar(context);
		ISGiveHaoping = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getBoolean("ISGiveHaoping", false);
		GetShowADDuration(context);
		InitADControlConfig(context);
	}

	public static void initChannel(Context context) {

		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			String msg = appInfo.metaData == null ? null : appInfo.metaData.getString("UMENG_CHANNEL");
			Channel = msg;
			Log.e("test", "channel :" + msg);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void InitUpdateProgramConfig(Activity context) {
		String versionStr = "addr_version"; 
		String url = "url";
		if ("shengji".equals(Channel)) {
			versionStr = "sj" + versionStr;
			url = "sj" + url;
		}
		
		for (int i = 0; i < 10; i++) {
			MobclickAgent.updateOnlineConfig(context);
			updateProgramversion = MobclickAgent
					.getConfigParams(context, versionStr);
			if (!updateProgramversion.equals("")) {
				break;
			}
		}
		for (int i = 0; i < 10; i++) {
			MobclickAgent.updateOnlineConfig(context);
			updateProgramurl = MobclickAgent.getConfigParams(context, url);
			if (!updateProgramurl.equals("")) {
				break;
			}
		}
	}

	public static void InitADConfig(Activity context) {
		String vg_id = "";
		for (int i = 0; i < 10; i++) {
			MobclickAgent.updateOnlineConfig(context);
			vg_id = MobclickAgent.getConfigParams(context, "vg_id");
			if (!vg_id.equals("")) {
				break;
			}
		}
		if (!vg_id.equals("")) {
			ADControl.vg_id = vg_id;
		}
	}

	public static void InitCXADConfig(Activity context) {
		String cx_id = "";
		for (int i = 0; i < 10; i++) {
			MobclickAgent.updateOnlineConfig(context);
			cx_id = MobclickAgent.getConfigParams(context, "cx_id");
			if (!cx_id.equals("")) {
				break;
			}
		}
		if (!cx_id.equals("")) {
			ADControl.cx_id = cx_id;
		}
	}

	public static void InitADControlConfig(Activity context) {
		String ad_control = "";
		for (int i = 0; i < 10; i++) {
			MobclickAgent.updateOnlineConfig(context);
			ad_control = MobclickAgent.getConfigParams(context, "ad_control");
			if (!ad_control.equals("")) {
				break;
			}
		}
		if (!ad_control.equals("")) {
			String[] ad_controlStrArray = ad_control.replace("，", ",")
					.split(",");
			if (ad_controlStrArray.length >= 2) {
				try {
					adcontrolarray[0] = Integer.parseInt(ad_controlStrArray[0].trim());
					adcontrolarray[1] = Integer.parseInt(ad_controlStrArray[1].trim());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void InitAMADConfig(Activity context) {
		String am_id = "";
		for (int i = 0; i < 10; i++) {
			MobclickAgent.updateOnlineConfig(context);
			am_id = MobclickAgent.getConfigParams(context, "am_id");
			if (!am_id.equals("")) {
				break;
			}
		}
		if (!am_id.equals("")) {
			ADControl.am_id = am_id;
		}
	}

	public static Map<String, String> GetNoaddMap(Context context) {
		Map<String, String> temp = new HashMap<String, String>();
		MobclickAgent.updateOnlineConfig(context);
		String noaddchannel = "";
		for (int i = 0; i < 10; i++) {
			MobclickAgent.updateOnlineConfig(context);
			noaddchannel = MobclickAgent
					.getConfigParams(context, "noaddchannel");
			if (!noaddchannel.equals("")) {
				break;
			}
		}
		if (noaddchannel.equals("")) {
			temp.put(GetChannel(context) + ":" + GetVersionCode(context),
					GetVersionCode(context));
		} else {
			String[] ss = noaddchannel.split(",");

			for (String s : ss) {
				String[] channelArray = s.split(":");
				if (channelArray.length == 2
						&& !temp.containsKey(channelArray[0] + ":"
								+ channelArray[1])) {
					temp.put(channelArray[0] + ":" + channelArray[1],
							channelArray[1]);
				}
			}
		}
		return temp;
	}

	public static Map<String, String> GetNohaopingMap(Activity context) {
		Map<String, String> temp = new HashMap<String, String>();
		MobclickAgent.updateOnlineConfig(context);
		String nohaoping = "";
		for (int i = 0; i < 10; i++) {
			MobclickAgent.updateOnlineConfig(context);
			nohaoping = MobclickAgent
					.getConfigParams(context, "nohaoping");
			if (!nohaoping.equals("")) {
				break;
			}
		}
		if (nohaoping.equals("")) {
			temp.put(GetChannel(context) + ":" + GetVersionCode(context),
					GetVersionCode(context));
		} else {
			String[] ss = nohaoping.split(",");

			for (String s : ss) {
				String[] channelArray = s.split(":");
				if (channelArray.length == 2
						&& !temp.containsKey(channelArray[0] + ":"
								+ channelArray[1])) {
					temp.put(channelArray[0] + ":" + channelArray[1],
							channelArray[1]);
				}
			}
		}
		return temp;
	}

	public static boolean IsGetHaoping(Activity context) {
		String channel = GetChannel(context);
		if ("shengji".equals(channel)) {
			return true;
		} else {
			String versioncode = GetVersionCode(context);
			if (channel == null || "".equals(channel)
					|| nogethaopinMap == null
					|| nogethaopinMap.keySet().size() == 0) {
				return false;
			}
			if (nogethaopinMap.containsKey(channel + ":" + versioncode)
					&& nogethaopinMap.get(channel + ":" + versioncode).equals(
							versioncode)) {
				nogethaopinMap = GetNohaopingMap(context);
				if (!nogethaopinMap.containsKey(channel + ":" + versioncode)
						|| !nogethaopinMap.get(channel + ":" + versioncode)
								.equals(versioncode))
					return true;
			} else
				return true;
			return false;
		}
	}

	public static boolean IsNeedUpdate(Activity context) {
		String channel = GetChannel(context);
		if ("shengji".equals(channel)) {
			return true;
		} else {
			String versioncode = GetVersionCode(context);
			if (channel == null || "".equals(channel)
					|| noupdateMap == null
					|| noupdateMap.keySet().size() == 0) {
				return false;
			}
			if (noupdateMap.containsKey(channel + ":" + versioncode)
					&& noupdateMap.get(channel + ":" + versioncode).equals(
							versioncode)) {
				noupdateMap = GetNoupdateMap(context);
				if (!noupdateMap.containsKey(channel + ":" + versioncode)
						|| !noupdateMap.get(channel + ":" + versioncode)
								.equals(versioncode))
					return true;
			} else
				return true;
			return false;
		}
	}

	public static Map<String, String> GetNoupdateMap(Activity context) {
		Map<String, String> temp = new HashMap<String, String>();
		MobclickAgent.updateOnlineConfig(context);
		String updatechannel = "";
		for (int i = 0; i < 10; i++) {
			MobclickAgent.updateOnlineConfig(context);
			updatechannel = MobclickAgent
					.getConfigParams(context, "updatechannel");
			if (!updatechannel.equals("")) {
				break;
			}
		}
		if (updatechannel.equals("")) {
			temp.put(GetChannel(context) + ":" + GetVersionCode(context),
					GetVersionCode(context));
		} else {
			String[] ss = updatechannel.split(",");

			for (String s : ss) {
				String[] channelArray = s.split(":");
				if (channelArray.length == 2
						&& !temp.containsKey(channelArray[0] + ":"
								+ channelArray[1])) {
					temp.put(channelArray[0] + ":" + channelArray[1],
							channelArray[1]);
				}
			}
		}
		return temp;
	}

	public static void GetShowADDuration(Activity context) {
		Map<String, Integer> temp = new HashMap<String, Integer>();
		MobclickAgent.updateOnlineConfig(context);
		String ad_duration = "";
		for (int i = 0; i < 10; i++) {
			MobclickAgent.updateOnlineConfig(context);
			ad_duration = MobclickAgent
					.getConfigParams(context, "ad_duration");
			if (!ad_duration.equals("")) {
				break;
			}
		}
		if (ad_duration.equals("")) {
			temp.put(GetChannel(context), 120);
			return;
		} else {
			String[] ss = ad_duration.split(",");

			for (String s : ss) {
				String[] channelArray = s.split(":");
				if (channelArray.length == 2
						&& !temp.containsKey(channelArray[0])) {
					try {
						temp.put(channelArray[0], Integer.parseInt(channelArray[1].trim()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
			if (temp.containsKey(Channel)) {
				showadTimeDuration = temp.get(Channel) * 1000;
			}
		}
	}

	public static Map<String, String> GetYuntuHuiKanDic(Context context) {
		MobclickAgent.updateOnlineConfig(context);
		String yuntuhuikandic = "";
		for (int i = 0; i < 10; i++) {
			MobclickAgent.updateOnlineConfig(context);
			yuntuhuikandic = MobclickAgent.getConfigParams(context,
					"yuntuhuikandic");
			if (!yuntuhuikandic.equals("")) {
				break;
			}
		}
		if (!yuntuhuikandic.equals("")) {
			YunTuHuikanMap.clear();
			String[] ss = yuntuhuikandic.split(",");

			for (String s : ss) {
				String[] channelArray = s.split("<");
				if (channelArray.length == 2
						&& !YunTuHuikanMap.containsKey(channelArray[0])) {
					YunTuHuikanMap.put(channelArray[0], channelArray[1]);
				}
			}
			return YunTuHuikanMap;
		}
		return YunTuHuikanMap;
	}

	public static boolean IsShowAD(Context context) {
		String channel = GetChannel(context);
		if ("shengji".equals(channel)) {
			return true;
		} else {
			String versioncode = GetVersionCode(context);
			if (channel == null || "".equals(channel) || noaddMap == null
					|| noaddMap.keySet().size() == 0) {
				initChannel(context);
				noaddMap = GetNoaddMap(context);
				if (channel == null || "".equals(channel)
						|| noaddMap == null
						|| noaddMap.keySet().size() == 0) {
					return false;
				}
			}
			if (noaddMap.containsKey(channel + ":" + versioncode)
					&& noaddMap.get(channel + ":" + versioncode).equals(
							versioncode)) {
				noaddMap = GetNoaddMap(context);
				if (!noaddMap.containsKey(channel + ":" + versioncode)
						|| !noaddMap.get(channel + ":" + versioncode).equals(
								versioncode))
					return true;
			} else
				return true;
			return false;
		}

	}

	public static void AddAd(LinearLayout lyt, Context context) {
		if (IsShowAD(context) || "shengji".equals(Channel)
				|| "guge".equals(Channel)) {
			lyt.removeAllViews();
			try {
				ABUtil.getInstance(context, getBaiduId(context)).addBarBn(context,
						lyt, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static String getBaiduId(Context context) {
		String re = MobclickAgent.getConfigParams(context, "baiduID");
		if (TextUtils.isEmpty(re)) {
			re = baiduID;
		}
		return re;
	}

	private static String getappstorejarConfig(Context context) {
		String appstorejar = MobclickAgent.getConfigParams(context,
				"appstorejar");
		if (appstorejar != null || "".equals(appstorejar)) {
			String[] appstorejarArray = appstorejar.split(",");
			if (appstorejarArray.length == 2) {
				try {
					appstorejar_version = Long.parseLong(appstorejarArray[0].trim());
					appstorejar_url = appstorejarArray[1];
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return appstorejar;
	}

	/**
	 * Points the store plug-in at its jar in the files directory, and when the online version is
	 * newer than the saved one, downloads appstorejar_url into it off the main thread and reloads.
	 */
	public static void InitAppstoreJar(final Context context) {
		final File jar = new File(context.getFilesDir(), "appstore.jar");
		youkulibPath = jar.getAbsolutePath();
		final Long version = appstorejar_version;
		final String url = appstorejar_url;
		long saved = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE)
				.getLong("appstorejar_version", 0L);
		if (version <= saved || TextUtils.isEmpty(url)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream();
						FileOutputStream out = new FileOutputStream(jar)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
					setAppstorejar_version(context, version);
					AppStoreJarUtil.ReInit();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public static void setISGiveHaoping(Context context,
			Boolean isgivehaoping) {
		ISGiveHaoping = isgivehaoping;

		SharedPreferences mSettings = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putBoolean("ISGiveHaoping", isgivehaoping);
		editor.commit();
	}

	public static void setAppstorejar_version(Context context,
			Long appstorejar_version) {
		ADControl.appstorejar_version = appstorejar_version;
		SharedPreferences mSettings = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putLong("appstorejar_version", appstorejar_version);
		editor.commit();
	}

	public static void setScore(Context context, int score) {
		ADControl.score = score;
		SharedPreferences mSettings = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putInt("score", score);
		editor.commit();
	}

	public static int getScore(Context context) {
		SharedPreferences mSettings = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		return mSettings.getInt("score", -1);
	}

	public static void Get5Score(final Activity context) {
		if (!ADControl.IsGetHaoping(context) || ISGiveHaoping
				|| isonshow) {
			return;
		}
		if (IsGetHaoping(context)) {
			isonshow = true;
			new AlertDialog.Builder(context)
					.setTitle("跪求五星好评")
					.setMessage("我们不盈利,排名搜索完全公平公正,如果您认可我们,求给一个好评,给了以后就不会再出现该提示")
					.setPositiveButton("赏你一个", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							setISGiveHaoping(context, true);
							ADControl.GoodPinglun(context);
							isonshow = false;
						}
					})
					.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							isonshow = false;
						}
					}).setCancelable(false).show();
		}
	}

	private static void GoodPinglun(Activity activity) {
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(intent);

		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "异常", Toast.LENGTH_SHORT).show();
		}
	}
}
