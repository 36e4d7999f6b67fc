/*
 * Fetches app-store listings and app details, and holds fixed category tables of 15 app and 12
 * game entries, each a name array matched in order by an icon array. Each public getter asks
 * AppStoreJarUtil, built from the given Context, for a JSON string and passes it to a private Gson
 * parser that builds an AppInfoList or AppDetail. A separate private routine downloads an HTML
 * page with Jsoup and scrapes app entries from it. The only way to get an instance is getInstance.
 */
package com.zalmelio.market.activity.utils;

import android.content.Context;

import com.zalmelio.market.activity.bean.AppDetail;
import com.zalmelio.market.activity.bean.AppInfo;
import com.zalmelio.market.activity.bean.AppInfoList;
import com.zalmelio.market.activity.bean.IData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvivel.vbb.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 
 * 下载一些资源
 *
 */
public class DataHelper implements IData {

	/**
	 * Created lazily by getInstance and then shared by every caller.
	 */
	private static DataHelper dataHelper = null;

	public static String imei = "";

	/****** APP类型对应的icon和名称 begin ***************************************/
	// APP分类的名称
	public static final String[] APPTypeNames = new String[] {

			"实用工具,5", "影音视听,27", "聊天社交,2", "图书阅读,7", "学习教育,12", "效率办公,10",
			"时尚购物,9", "生活帮手,4", "旅游交通,3", "摄影摄像,6", "医疗健康,14", "体育运动,8",
			"新闻综合,11", "娱乐消遣,13", "理财专家,1"

	};

	// APP分类的ICON
	public static final int[] APPTypeIcons = new int[] { R.drawable.shiyonggongju,
			R.drawable.yingyinshiting, R.drawable.liaotianshejiao, R.drawable.tushuyuedu,
			R.drawable.xuexijiaoyu, R.drawable.xiaolvbangong, R.drawable.shishanggouwu,
			R.drawable.shenghuo, R.drawable.lvyoujiaotong, R.drawable.sheyingshexiang,
			R.drawable.yiliaojiankang, R.drawable.tiyuyundong, R.drawable.xinwen, R.drawable.yulexiaoqian,
			R.drawable.licai

	};
	/****** APP类型对应的icon和名称 end ***************************************/

	/****** 游戏类型对应的icon和名称 begin ***************************************/
	// 游戏分类的名称
	public static final String[] GameTypeNames = new String[] {

			"休闲创意,23", "儿童益智,22", "战争策略,16", "动作枪战,17", "赛车体育,18", "网游RPG,19",
			"棋牌桌游,20", "格斗快打,21", "飞行空战,25", "跑酷闯关,26", "塔防迷宫,28", "模拟经营,29"

	};

	// 游戏分类的ICON
	public static final int[] GameTypeIcons = new int[] {

			R.drawable.xiuxianchuangyi, R.drawable.ertongyizhi, R.drawable.zhanzhengcelue,
			R.drawable.dongzuoqiangzhan, R.drawable.saichetiyu, R.drawable.wangyourpg,
			R.drawable.qipaizhuoyou, R.drawable.gedoukuaida, R.drawable.feixingkongzhan,
			R.drawable.paokuchuangguan, R.drawable.tafangmigong, R.drawable.monijingying

	};
	/****** 游戏类型对应的icon和名称 end ***************************************/

	private DataHelper() {
		super();
	}

	public static DataHelper getInstance() {
		// The check outside the lock skips locking once the instance exists; the check inside it
		// stops two threads that both saw null from each building an instance.
		if (dataHelper == null) {
			synchronized (DataHelper.class) {
				if (dataHelper == null)
					dataHelper = new DataHelper();
			}
		}
		return dataHelper;
	}

	/*********************
	 * 调用客户端来得到一些数据的接口
	 * 
	 */
	public AppInfoList getFenleiXinPing(Context context, String id, int page) throws Exception {
		// Each getter passes on any exception from the AppStoreJarUtil call; a null or empty JSON
		// string makes Gson return null rather than an empty list.
		return downAPPInfos(AppStoreJarUtil.getInstance(context).getFenleiXinPingJson(id, page));
 	}

	public AppInfoList getZongPaiHang(Context context, int page) throws Exception {

		return downAPPInfos(AppStoreJarUtil.getInstance(context).getZongPaiHangJson(page));
	}

	public AppInfoList getFenleiPaiHang(Context context, String id, int page) throws Exception {

		return downAPPInfos(AppStoreJarUtil.getInstance(context).getFenleiPaiHangJson(id, page));
	}

	public AppInfoList getFenleiJinPing(Context context, String typeId) throws Exception {
		return downAPPInfos(AppStoreJarUtil.getInstance(context).getFenleijingpingJson(typeId));
	}

	public AppInfoList getSearchResult(Context context, String search, int pageindex)
			throws Exception {
		return downAPPInfos(AppStoreJarUtil.getInstance(context).getsearchResultJson(search,
				pageindex));
	}

	public AppInfoList getZongJinPing(Context context) throws Exception {
		return downAPPInfos(AppStoreJarUtil.getInstance(context).getZongjingpingJson());
	}

	public AppDetail getAppDetail(Context context, String appId) throws Exception {
		// Detail lookups go through the same JSON path as the lists but parse into AppDetail.
		return downAPPDetail(AppStoreJarUtil.getInstance(context).getAppDetailJson(appId));
	}

	public AppDetail getAppDetailByPackageName(Context context, String packagename)
			throws Exception {
		return downAPPDetail(AppStoreJarUtil.getInstance(context).getAppDetailJsonByPackageName(
				packagename));
	}

	/************************
	 * 联网接口
	 * 
	 */

	// 得到APP详细信息
	private AppDetail downAPPDetail(String jsonString) {
		Gson gson = new Gson();
		// The anonymous TypeToken subclass supplies the Type that Gson uses to build the target
		// class.
		Type type = new TypeToken<AppDetail>() {
		}.getType();
		return gson.fromJson(jsonString, type);
	}

	private AppInfoList downAPPInfos(String jsonString) {
		Gson gson = new Gson();
		Type type = new TypeToken<AppInfoList>() {
		}.getType();
		return gson.fromJson(jsonString, type);
	}

	/**
	 * Returns an empty list if the page cannot be fetched or has no element of class applist; only
	 * the first such element is scanned.
	 */
	private List<AppInfo> downAPPInfos_HTML(String url) {
		Document doc = null;

		List<AppInfo> appInfos = new ArrayList<AppInfo>();
		try {
			try {
				doc = Jsoup.connect(url).get();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (doc == null)
				return appInfos;
			Elements la_lists = doc.getElementsByClass("applist");
			if (la_lists.size() == 0)
				return appInfos;
			else {
				Elements lis = la_lists.get(0).getElementsByTag("li");
				// Every li must hold an a tag that holds an img; otherwise get(0) throws, the
				// outer catch returns, and the caller gets only the entries added before that li.
				for (Element element : lis) {
					Elements as = element.getElementsByTag("a");
					Element a = as.get(0);
					Elements imgs = a.getElementsByTag("img");
					Element img = imgs.get(0);

					AppInfo info = new AppInfo();
					info.setDisplayName(img.attr("alt"));
					// The href is relative, so a fixed site root is put in front to make the
					// stored URL absolute.
					info.setUrl("http://app.mi.com" + a.attr("href"));
					// The icon address is read from data-src, not src.
					info.setIcon(img.attr("data-src"));
					appInfos.add(info);
				}
			}

		} catch (Exception exception) {
			return appInfos;
		}

		return appInfos;
	}
}
