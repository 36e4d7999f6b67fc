package com.zalmelio.market.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.obvivel.vbb.R;
import com.umeng.update.UmengUpdateAgent;
import com.zalmelio.market.activity.bean.AppDetail;
import com.zalmelio.market.activity.bean.AppInfoList;
import com.zalmelio.market.activity.utils.ADControl;
import com.zalmelio.market.activity.utils.DataHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Each screen and action, started as a user starts it. */
public class MarketTest extends MarketTestBase {

	@Test
	public void mainScreenHasFiveTabsSwitchedByRadios() {
		MainActivity main = main();
		TabHost tabHost = main.getTabHost();
		for (String tag : new String[] { "ONE", "TWO", "THREE", "FOUR", "FIVE" }) {
			assertNotNull(shadowOf(tabHost).getSpecByTag(tag));
		}
		// With no tap yet, the current tab is ONE.
		Intent one = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(APPJingPinActivity.class.getName(), one.getComponent().getClassName());
		assertEquals(0, one.getIntExtra("type", -1));
		assertEquals("27", one.getStringExtra("typeID"));
		main.findViewById(R.id.radio_4).performClick();
		assertEquals("FOUR", tabHost.getCurrentTabTag());
		main.findViewById(R.id.radio_5).performClick();
		assertEquals("FIVE", tabHost.getCurrentTabTag());
	}

	@Test
	public void mainScreenNeedsNoPhoneStateAndPrintsNoDeviceIds() {
		// A known device id is set so that any print of it shows up in the captured output.
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setDeviceId("860000000000017");
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Output is captured only while the screen starts. The finally restores System.out even if
		// main() throws.
		System.setOut(new PrintStream(printed));
		try {
			main();
		} finally {
			System.setOut(out);
		}
		assertFalse(printed.toString().contains("860000000000017"));
		// Without READ_PHONE_STATE the main screen must still start and land on tab ONE.
		phone.setReadPhoneStatePermission(false);
		assertEquals("ONE", main().getTabHost().getCurrentTabTag());
	}

	@Test
	public void featuredAppsLoad() throws Exception {
		Activity featured = openTab(main(), R.id.radio_1);
		assertEquals(Arrays.asList("星河视频", "青柠视频", "飞鱼视频播放器", "橙子音乐", "Tube视频", "MiniTube短视频"),
				waitForCells(featured, 6));
		loadMore(featured);
		// The featured list is a single page: asking for more gives only the no-more toast and
		// adds no cells.
		waitForToast("无更多搜索结果");
		assertEquals(6, grid(featured).getAdapter().getCount());
	}

	@Test
	public void rankingLoadsNextPageOnLoadMoreUntilNoMore() throws Exception {
		Activity ranking = openTab(main(), R.id.radio_2);
		assertEquals("星河视频", waitForCells(ranking, 9).get(0));
		// Ranking pages: 9 cells, then 3 more to make 12. A third request finds no more.
		loadMore(ranking);
		assertEquals("老影视频库", waitForCells(ranking, 12).get(11));
		loadMore(ranking);
		waitForToast("无更多搜索结果");
		assertEquals(12, grid(ranking).getAdapter().getCount());
	}

	@Test
	public void categoryGridsListEachCategoryAndATapOpensItsDetail() throws Exception {
		MainActivity main = main();
		Activity games = openTab(main, R.id.radio_4);
		assertEquals(12, waitForCells(games, 12).size());
		assertEquals("模拟经营", names(grid(games)).get(11));
		Activity apps = openTab(main, R.id.radio_3);
		assertEquals("影音视听", waitForCells(apps, 15).get(1));
		// The cell comes from a fresh getView, so its click listener is bound to position 1. The
		// shadow records the started Intent instead of launching it.
		cell(grid(apps), 1).performClick();
		Intent detail = shadowOf(apps).getNextStartedActivity();
		assertEquals(FenleiDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("影音视听", detail.getStringExtra("typeName"));
		assertEquals("27", detail.getStringExtra("typeID"));
	}

	@Test
	public void categoryDetailShowsItsThreeTabs() throws Exception {
		Activity detail = start(new Intent(app, FenleiDetailActivity.class)
				.putExtra("typeName", "影音视听").putExtra("typeID", "27"));
		assertEquals("影音视听", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("星河视频", waitForCells(detail, 6).get(0));
		detail.findViewById(R.id.rb_paihang).performClick();
		assertEquals("星河视频", waitForCells(detail, 9).get(0));
		detail.findViewById(R.id.rb_xinpin).performClick();
		assertEquals("小象儿童视频", waitForCells(detail, 9).get(0));
		detail.findViewById(R.id.rb_jingpin).performClick();
		// 精品 comes back with its 6 cells from the same hidden page, not a new load.
		assertEquals(6, waitForCells(detail, 6).size());
		detail.findViewById(R.id.la_back).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void searchFindsAppsAndPagesOn() throws Exception {
		MainActivity main = main();
		main.findViewById(R.id.la_search).performClick();
		Activity search = start(shadowOf(main).getNextStartedActivity());
		((EditText) search.findViewById(R.id.et_search)).setText("视频");
		search.findViewById(R.id.la_search).performClick();
		assertEquals("星河视频", waitForCells(search, 9).get(0));
		loadMore(search);
		assertEquals("视频剪辑大师", waitForCells(search, 10).get(9));
		loadMore(search);
		waitForToast("无更多搜索结果");
	}

	@Test
	public void aboutShowsVersionAndStatement() throws Exception {
		Activity about = openTab(main(), R.id.radio_5);
		assertEquals("版本: 1", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
		assertEquals(ADControl.mianzearrayStrings[1],
				((TextView) about.findViewById(R.id.tv_statement)).getText().toString());
	}

	@Test
	public void adSlotFillsWhenOnlineParametersAllowAds() throws Exception {
		MainActivity main = main();
		Activity noAds = openTab(main, R.id.radio_3);
		// The default parameters leave the ad slot empty.
		assertEquals(0, ((LinearLayout) noAds.findViewById(R.id.AdLinearLayout)).getChildCount());
		setParam("noaddchannel", "other:1");
		// Only a screen opened after the parameter changes gets the ad view.
		Activity ads = openTab(main, R.id.radio_3);
		assertEquals(1, ((LinearLayout) ads.findViewById(R.id.AdLinearLayout)).getChildCount());
	}

	@Test
	public void ratingPromptOpensTheMarketAndStaysAwayOnceGiven() throws Exception {
		setParam("nohaoping", "other:1");
		MainActivity main = main();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !prompt.isShowing());
		// The positive button opens the store page of the app's own package.
		assertEquals("market://details?id=com.obvivel.vbb",
				shadowOf(main).getNextStartedActivity().getDataString());
		assertTrue(app.getSharedPreferences("userinfo", 0).getBoolean("ISGiveHaoping", false));
		// Only the stored preference is left to keep the prompt from showing again.
		ADControl.ISGiveHaoping = false;
		main();
		// The latest dialog is still the old one, so the second start shows no prompt.
		assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void updateCheckIsAskedWhenTheParametersSaySo() {
		main();
		assertTrue(ShadowLog.getLogsForTag(UmengUpdateAgent.TAG).isEmpty());
		setParam("updatechannel", "other:1");
		main();
		// Exactly one update check, logged under the update agent's tag.
		assertEquals(1, ShadowLog.getLogsForTag(UmengUpdateAgent.TAG).size());
	}

	@Test
	public void dataHelperCallsAnswerThroughThePlugin() throws Exception {
		MainActivity main = main();
		DataHelper helper = DataHelper.getInstance();
		// Every DataHelper call answers through the loaded plug-in, as the sizes and names below
		// show.
		AppInfoList all = helper.getZongJinPing(main);
		assertFalse(all.getHasMore());
		assertEquals(24, all.getAppinfos().size());
		AppInfoList top = helper.getZongPaiHang(main, 0);
		assertTrue(top.getHasMore());
		assertEquals("开心消消乐园", top.getAppinfos().get(0).getDisplayName());
		assertEquals("极速赛车", helper.getFenleiPaiHang(main, "18", 0).getAppinfos().get(0).getDisplayName());
		assertEquals("单词记忆", helper.getFenleiJinPing(main, "12").getAppinfos().get(0).getDisplayName());
		assertEquals(3, helper.getFenleiXinPing(main, "27", 1).getAppinfos().size());
		assertEquals(2, helper.getSearchResult(main, "tube", 0).getAppinfos().size());
		AppDetail byId = helper.getAppDetail(main, "1003");
		assertEquals("飞鱼视频播放器", byId.getDisplayName());
		assertEquals("com.example.feiyu.player", byId.getPackageName());
		AppDetail byPackage = helper.getAppDetailByPackageName(main, "com.example.doudizhu");
		assertEquals("经典棋牌", byPackage.getDescription());
	}

	@Test
	public void pluginJarDownloadsOnceWhenItsOnlineVersionIsNewer() throws Exception {
		File served = File.createTempFile("appstore", ".jar");
		Files.write(served.toPath(), "plug-in".getBytes());
		// The parameter holds the online version and the URL, separated by a comma.
		setParam("appstorejar", "2," + served.toURI());
		main();
		File jar = new File(app.getFilesDir(), "appstore.jar");
		assertEquals(jar.getAbsolutePath(), ADControl.youkulibPath);
		// The stored version reaches 2 only after the download completes.
		waitFor(() -> app.getSharedPreferences("userinfo", 0).getLong("appstorejar_version", 0) == 2);
		assertEquals("plug-in", new String(Files.readAllBytes(jar.toPath())));
		jar.delete();
		// The stored version 2 is not older than the online 2, so the deleted jar is not fetched
		// again.
		main();
		assertFalse(jar.exists());
	}
}
