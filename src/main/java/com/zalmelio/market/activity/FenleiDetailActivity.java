package com.zalmelio.market.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalmelio.brothers.BaseActivity;
import com.obvivel.vbb.R;

/**
 * One category, opened from a category cell with the "typeName" and "typeID" extras: its name as
 * the title, a back control, and the tabs 精品, 排行 and 新品, each a FenleiPage of type 0, 1 and 2.
 */
public class FenleiDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Indexed by page type: 0 精品, 1 排行, 2 新品. Slots stay null until their tab is first chosen.
	 */
	private final FenleiPage[] pages = new FenleiPage[3];
	private String typeID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fenlei_detail);
		typeID = getIntent().getStringExtra("typeID");
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("typeName"));
		// The back control finishes only this screen.
		findViewById(R.id.la_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((RadioGroup) findViewById(R.id.rg_tabs)).setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.rb_jingpin)).setChecked(true);
	}

	/**
	 * Also runs from the setChecked call in onCreate. The listener is registered first, so that
	 * call builds the first page.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than the two named ones maps to type 0.
		int type = checkedId == R.id.rb_paihang ? 1 : checkedId == R.id.rb_xinpin ? 2 : 0;
		// Each page is made once and then only shown or hidden, so it keeps what it has loaded.
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// Hiding every page, including the one about to be shown, is safe: a show later in the
		// same transaction wins.
		for (FenleiPage page : pages) {
			if (page != null) {
				transaction.hide(page);
			}
		}
		// Each type is built only on first selection. Going back to 精品 reuses the same page with
		// its cells.
		if (pages[type] == null) {
			pages[type] = new FenleiPage(type, typeID);
			transaction.add(R.id.fl_content, pages[type]);
		} else {
			transaction.show(pages[type]);
		}
		// commit runs asynchronously on the main thread, not before this method returns.
		transaction.commit();
	}
}
