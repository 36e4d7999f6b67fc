package com.zalmelio.market.activity.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.widget.LinearLayout;

import com.zalmelio.market.activity.MarketTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The rules that the online parameters set through ADControl. */
public class ADControlTest extends MarketTestBase {
	private Activity activity;

	@Before
	public void start() {
		// A plain Activity is enough as the context for these calls.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void allThree(String list) {
		setParam("noaddchannel", list);
		setParam("updatechannel", list);
		setParam("nohaoping", list);
	}

	private void assertAllThree(boolean expected) {
		assertEquals(expected, ADControl.IsShowAD(activity));
		assertEquals(expected, ADControl.IsNeedUpdate(activity));
		assertEquals(expected, ADControl.IsGetHaoping(activity));
	}

	@Test
	public void channelVersionMapsComeFromTheOnlineParameters() {
		// With no parameter set, the map holds market:1 mapped to 1.
		assertEquals(Map.of("market:1", "1"), ADControl.GetNoaddMap(activity));
		// Each key is a whole entry, and its value is the part after the colon. An entry without a
		// colon is dropped, and a repeat collapses.
		setParam("noaddchannel", "a:2,b:3,broken,a:2");
		assertEquals(Map.of("a:2", "2", "b:3", "3"), ADControl.GetNoaddMap(activity));
	}

	@Test
	public void adsUpdatesAndRatingFollowTheChannelLists() {
		ADControl.InitAllUMConfig(activity);
		// The defaults allow no ads, updates or rating prompt.
		assertAllThree(false);
		// Listing market:1 disallows all three, even next to other entries.
		allThree("market:1,other:1");
		ADControl.InitAllUMConfig(activity);
		assertAllThree(false);
		allThree("other:1");
		// The checks see the new lists before InitAllUMConfig runs again.
		assertAllThree(true);
		ADControl.InitAllUMConfig(activity);
		assertAllThree(true);
		// Empty maps turn updates and the rating prompt off.
		ADControl.noupdateMap = new HashMap<String, String>();
		ADControl.nogethaopinMap = new HashMap<String, String>();
		assertFalse(ADControl.IsNeedUpdate(activity));
		assertFalse(ADControl.IsGetHaoping(activity));
		// An empty map has the opposite effect for ads: they are shown.
		ADControl.noaddMap = new HashMap<String, String>();
		assertTrue(ADControl.IsShowAD(activity));
	}

	@Test
	public void shengjiChannelAlwaysAllowsAndReadsItsOwnUpdateParameters() throws Exception {
		// On the shengji channel all three are allowed, whatever the lists say.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", "shengji");
		setParam("sjaddr_version", "5");
		setParam("sjurl", "file:///update.apk");
		setParam("addr_version", "4");
		ADControl.InitAllUMConfig(activity);
		assertAllThree(true);
		// This channel reads sjaddr_version and sjurl; addr_version is ignored.
		assertEquals("5", ADControl.updateProgramversion);
		assertEquals("file:///update.apk", ADControl.updateProgramurl);
		LinearLayout slot = new LinearLayout(activity);
		ADControl.AddAd(slot, activity);
		assertEquals(1, slot.getChildCount());
	}

	@Test
	public void noChannelMetaDataMeansNoAdsUpdatesOrRating() {
		ApplicationInfo info = shadowOf(activity.getPackageManager())
				.getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
		// Without the channel key nothing is allowed and no ad is added. The same holds with no
		// meta-data at all.
		info.metaData.remove("UMENG_CHANNEL");
		allThree("other:1");
		ADControl.InitAllUMConfig(activity);
		assertAllThree(false);
		LinearLayout slot = new LinearLayout(activity);
		ADControl.AddAd(slot, activity);
		assertEquals(0, slot.getChildCount());
		info.metaData = null;
		ADControl.InitAllUMConfig(activity);
		assertAllThree(false);
	}

	@Test
	public void adControlAndAdDurationAreParsed() throws Exception {
		Field adcontrol = ADControl.class.getDeclaredField("adcontrolarray");
		adcontrol.setAccessible(true);
		// A full-width comma also separates the two numbers.
		setParam("ad_control", "60，40");
		// Only the market entry counts: 30 s becomes 30000 ms.
		setParam("ad_duration", "other:10,market:30");
		ADControl.InitAllUMConfig(activity);
		assertArrayEquals(new int[] { 60, 40 }, (int[]) adcontrol.get(null));
		assertEquals(30000, ADControl.showadTimeDuration);
		// A single number, or a list without a market entry, leaves the values read before
		// unchanged.
		setParam("ad_control", "5");
		setParam("ad_duration", "other:10");
		ADControl.InitAllUMConfig(activity);
		assertArrayEquals(new int[] { 60, 40 }, (int[]) adcontrol.get(null));
		assertEquals(30000, ADControl.showadTimeDuration);
	}

	@Test
	public void yuntuHuikanDicKeepsWellFormedPairs() {
		// Key and value are split at "<". An entry without it is dropped.
		setParam("yuntuhuikandic", "cctv1<a,cctv2<b,broken");
		assertEquals(Map.of("cctv1", "a", "cctv2", "b"), ADControl.GetYuntuHuiKanDic(activity));
		// After the parameter is emptied, the map parsed earlier is still returned.
		setParam("yuntuhuikandic", "");
		assertEquals(Map.of("cctv1", "a", "cctv2", "b"), ADControl.GetYuntuHuiKanDic(activity));
	}
}
