package com.zalmelio.market.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvivel.vbb.R;
import com.umeng.analytics.MobclickAgent;
import com.zalmelio.market.activity.utils.ADControl;
import com.zalmelio.market.activity.utils.AppStoreJarUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app's screens as a user reaches them, and reads what they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class MarketTestBase {
	protected final Application app = RuntimeEnvironment.getApplication();

	/** The app's statics outlive a test in Robolectric's sandbox; a new process starts clean. */
	@Before
	public void newProcess() {
		// Every reset below must run before ReInit, which then starts from these values.
		ADControl.appstorejar_version = 0L;
		ADControl.appstorejar_url = "";
		ADControl.isonshow = false;
		ADControl.ISGiveHaoping = false;
		AppStoreJarUtil.ReInit();
	}

	protected void setParam(String key, String value) {
		// These preferences are where ADControl reads the online parameters. commit writes
		// synchronously, so the next read sees the value.
		app.getSharedPreferences(MobclickAgent.PREFS, 0).edit().putString(key, value).commit();
	}

	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of idle plus 10 ms, so at least 5 s before failing. Idling the main
		// looper lets results posted from worker threads arrive.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	protected static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static MainActivity main() {
		// setup creates, starts, resumes and shows the activity, so its layout and first loads are
		// running.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps the radio button and starts the tab's screen, as the tab host would. */
	protected static Activity openTab(MainActivity main, int radio) throws Exception {
		((RadioButton) main.findViewById(radio)).performClick();
		// Under Robolectric the tab host does not start the tab's activity, so it is built from
		// the tab's Intent.
		return start(shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent());
	}

	protected static Activity start(Intent intent) throws Exception {
		// The Intent's component must name an Activity class. Otherwise asSubclass throws a
		// ClassCastException.
		return Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** The first grid on screen, or null. */
	protected static AdapterView<?> grid(View view) {
		// Hidden grids are skipped, so on the category screen this finds the grid of the page now
		// shown.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof AdapterView) {
			return (AdapterView<?>) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				AdapterView<?> grid = grid(((ViewGroup) view).getChildAt(i));
				if (grid != null) {
					return grid;
				}
			}
		}
		return null;
	}

	protected static AdapterView<?> grid(Activity activity) {
		return grid(activity.getWindow().getDecorView());
	}

	/** The names shown in the grid's cells. */
	protected static List<String> names(AdapterView<?> grid) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Names come from fresh cells built by the adapter, not from the views on screen.
			names.add(cell(grid, i).<TextView>findViewById(R.id.tv_name).getText().toString());
		}
		return names;
	}

	protected static View cell(AdapterView<?> grid, int position) {
		// A null convertView makes the adapter inflate a new cell. For app grids this also starts
		// an icon load.
		return grid.getAdapter().getView(position, null, grid);
	}

	/** Waits until the screen's grid shows the given number of cells, and returns their names. */
	protected static List<String> waitForCells(Activity activity, int count) throws InterruptedException {
		// The grid can be null until the page is attached, and the count must match exactly.
		waitFor(() -> grid(activity) != null && grid(activity).getAdapter().getCount() == count);
		return names(grid(activity));
	}

	/** Taps the 查看更多 footer below the grid. */
	protected static void loadMore(Activity activity) {
		// Throws a NullPointerException when no visible footer with that text exists.
		find(activity.getWindow().getDecorView(), "查看更多").performClick();
	}

	private static View find(View view, String text) {
		// Only visible views count, and the text must match exactly.
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView
				&& text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
