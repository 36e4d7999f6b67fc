package com.zalmelio.market.activity;

import android.os.Bundle;
import android.view.Window;

import com.zalmelio.brothers.BaseActivity;

/**
 * Tabs ONE and TWO of the main screen: one FenleiPage of the "type" (0 featured, 1 ranking) and
 * "typeID" extras.
 */
public class APPJingPinActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any content is added. This works only because BaseActivity sets no
		// content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Without the extra the page is type 0, featured. typeID is null when its extra is
		// missing.
		int type = getIntent().getIntExtra("type", 0);
		String typeID = getIntent().getStringExtra("typeID");
		// The page fills the window's content frame, so this screen inflates no layout of its own.
		getFragmentManager().beginTransaction()
				.add(android.R.id.content, new FenleiPage(type, typeID)).commit();
	}
}
