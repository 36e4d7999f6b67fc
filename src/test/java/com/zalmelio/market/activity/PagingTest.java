package com.zalmelio.market.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.obvivel.vbb.R;
import com.zalmelio.market.activity.utils.ADControl;
import com.zalmelio.market.activity.utils.AppStoreJarUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Paging, failures and the other rules of the grids and the category screen. */
public class PagingTest extends MarketTestBase {

	private static Activity search(MainActivity main) throws Exception {
		main.findViewById(R.id.la_search).performClick();
		return start(shadowOf(main).getNextStartedActivity());
	}

	private static void find(Activity search, String keyword) {
		((EditText) search.findViewById(R.id.et_search)).setText(keyword);
		search.findViewById(R.id.la_search).performClick();
	}

	@Test
	public void failedPageKeepsItsIndexAndLoadsAgain() throws Exception {
		MainActivity main = main();
		String jar = ADControl.youkulibPath;
		// Without the plug-in path every load fails.
		ADControl.youkulibPath = null;
		AppStoreJarUtil.ReInit();
		Activity ranking = openTab(main, R.id.radio_2);
		waitForToast("亲,数据加载失败了!");
		// A failed page adds no cells.
		assertEquals(0, grid(ranking).getAdapter().getCount());
		ADControl.youkulibPath = jar;
		AppStoreJarUtil.ReInit();
		// The retry asks for the same first page again; the failed request did not advance the
		// page index.
		loadMore(ranking);
		assertEquals("星河视频", waitForCells(ranking, 9).get(0));
		loadMore(ranking);
		// The tenth cell comes from the second page, so the retried page was the first.
		assertEquals("小象儿童视频", waitForCells(ranking, 12).get(9));
	}

	@Test
	public void searchNeedsAKeywordAndStartsAfresh() throws Exception {
		Activity search = search(main());
		// A keyword of spaces counts as empty.
		find(search, "  ");
		waitForToast("亲,请输入关键字后点击查询!");
		// A keyword with no results gives the failure toast, not the no-more toast.
		find(search, "没有这个应用");
		waitForToast("亲,数据加载失败了!");
		find(search, "视频");
		waitForCells(search, 9);
		// A new keyword replaces the earlier results instead of adding to them.
		find(search, "tube");
		assertEquals(Arrays.asList("Tube视频", "MiniTube短视频"), waitForCells(search, 2));
		// Two searches without waiting must leave only the last keyword's results.
		find(search, "视频");
		find(search, "tube");
		assertEquals(Arrays.asList("Tube视频", "MiniTube短视频"), waitForCells(search, 2));
	}

	@Test
	public void noNetworkLoadsNothing() throws Exception {
		MainActivity main = main();
		// With no active network, Tools.isNetworkAvailable returns false.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Activity search = search(main);
		find(search, "视频");
		waitForToast("当前无网络连接!");
		// Cleared so that the wait below sees the second screen's toast, not the search's.
		ShadowToast.reset();
		Activity featured = openTab(main, R.id.radio_1);
		waitForToast("当前无网络连接!");
		assertEquals(0, grid(featured).getAdapter().getCount());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesTheCategoryScreen() throws Exception {
		Activity apps = openTab(main(), R.id.radio_3);
		apps.onBackPressed();
		waitForToast("请再按一次退出程序");
		assertFalse(apps.isFinishing());
		// Longer than the 2 s window, so the next press again counts as the first.
		Thread.sleep(2100);
		apps.onBackPressed();
		assertFalse(apps.isFinishing());
		apps.onBackPressed();
		assertTrue(apps.isFinishing());
	}
}
