package com.zalmelio.market.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obvivel.vbb.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app on Robolectric, its Android host here (mvn test -Dtest=Launcher, see
 * README). Opens the main screen, then each tab's screen as the tab host would, waits for its
 * data, prints what it shows and writes a screenshot of each to target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends MarketTestBase {

	/**
	 * The class's native graphics mode makes root.draw put real pixels into the screenshots.
	 */
	@Test
	public void start() throws Exception {
		MainActivity main = main();
		show("main", main);
		int[] radios = { R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.radio_4, R.id.radio_5 };
		for (int radio : radios) {
			Activity screen = openTab(main, radio);
			// Read after openTab, so the tag is the tab just switched to.
			show("tab " + main.getTabHost().getCurrentTabTag() + " (" + screen.getClass().getSimpleName()
					+ ")", screen);
		}
	}

	/** Waits until the screen's grid has rows, then prints the screen and writes its screenshot. */
	private static void show(String name, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Screens without a grid, such as About, are printed without waiting.
		if (grid(root) != null) {
			waitFor(() -> grid(root).getAdapter().getCount() > 0);
		}
		// Runs main-thread work posted up to 100 ms ahead before the screen is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		List<String> lines = new ArrayList<String>();
		describe(root, lines);
		System.out.println("== " + name);
		for (String line : lines) {
			System.out.println("   " + line);
		}
		// Runs of non-word characters become one underscore. For example, "tab ONE
		// (APPJingPinActivity)" is written as tab_ONE_APPJingPinActivity_.png. The target
		// directory must exist, or the stream cannot be opened.
		File file = new File("target", name.replaceAll("\\W+", "_") + ".png");
		// The root must already be laid out: createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screenshot: " + file);
	}

	/** The texts that the screen shows, and for a grid the names in its cells. */
	private static void describe(View view, List<String> lines) {
		// Hidden and gone views are skipped, such as pages FenleiDetailActivity has hidden.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Checked before ViewGroup because an AdapterView is a ViewGroup. Its cells are listed
		// through the adapter instead.
		if (view instanceof AdapterView) {
			lines.add("grid: " + names((AdapterView<?>) view));
		} else if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// An empty text shows as its hint in brackets. A missing hint prints as [null].
			lines.add(text.length() > 0 ? text.toString() : "[" + ((TextView) view).getHint() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), lines);
			}
		}
	}
}
