/*
 * Hosts five tab pages, each a separate activity started from an Intent, and switches between them
 * through a bottom radio group. Tabs ONE and TWO open the same listing activity with type 0 and
 * type 1. Tabs THREE and FOUR open the platform activity with isgame false and true, and tab FIVE
 * opens the about page. The search layout opens the search activity. Analytics and update checks
 * run at creation, and a scoring call runs on resume.
 */
package com.zalmelio.market.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.zalmelio.market.activity.utils.ADControl;
import com.obvivel.vbb.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener {
	
	private RadioGroup radioGroup = null;
	private RadioButton radio_jingpin;
	private RadioButton radio_paihang;
	private RadioButton radio_my = null;
	private RadioButton radio_app = null;
	private RadioButton radio_game = null;
	private TabHost mTabHost;
	private LinearLayout la_search;
	private EditText et_search;
	private LinearLayout la_back;
	private LinearLayout adLayout;
	private long time = 0;
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.activity_main);
	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = MainActivity.this;
		initView();
		ADControl.InitAllUMConfig(this);
		// Allows the update check on any network, not only Wi-Fi. The check itself runs only when
		// ADControl.IsNeedUpdate returns true.
		UmengUpdateAgent.setUpdateOnlyWifi(false); 
		if(ADControl.IsNeedUpdate(this)) {
			UmengUpdateAgent.update(this);
			 
		}
		MobclickAgent.onResume(context);
	}

	private void initView() {
		adLayout=(LinearLayout)findViewById(R.id.AdLinearLayout);
		la_search = (LinearLayout) findViewById(R.id.la_search);
		la_search.setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.et_search);

		radioGroup = (RadioGroup) findViewById(R.id.radio_group1);
		radio_jingpin = (RadioButton) findViewById(R.id.radio_1);
		radio_paihang = (RadioButton) findViewById(R.id.radio_2);
		radio_app = (RadioButton) findViewById(R.id.radio_3);
		radio_game = (RadioButton) findViewById(R.id.radio_4);
		radio_my = (RadioButton) findViewById(R.id.radio_5);
		radioGroup.setOnCheckedChangeListener(this);

		mTabHost = this.getTabHost();
		// The tags ONE to FIVE set here must match the tags used in onCheckedChanged, or a radio
		// button selects no tab.
		mTabHost.addTab(mTabHost
				.newTabSpec("ONE")
				.setIndicator("ONE")
				.setContent(
						new Intent(MainActivity.this, APPJingPinActivity.class)
								.putExtra("typeID","27").putExtra("type", 0)));
		mTabHost.addTab(mTabHost
				.newTabSpec("TWO")
				.setIndicator("TWO")
				.setContent(
						new Intent(MainActivity.this, APPJingPinActivity.class)
								.putExtra("typeID","27").putExtra("type", 1)));
		mTabHost.addTab(mTabHost
				.newTabSpec("THREE")
				.setIndicator("THREE")
				.setContent(
						new Intent(MainActivity.this,
								TVPlatformActivity.class)
								.putExtra("isgame", false)));
		mTabHost.addTab(mTabHost
				.newTabSpec("FOUR")
				.setIndicator("FOUR")
				.setContent(
						new Intent(MainActivity.this,
								TVPlatformActivity.class)
								.putExtra("isgame", true)));
		mTabHost.addTab(mTabHost
				.newTabSpec("FIVE")
				.setIndicator("FIVE")
				.setContent(
						new Intent(MainActivity.this, AboutActivity.class)));
		
		// 设置默认选中引导卡
		mTabHost.setCurrentTab(0);
		radio_jingpin.setChecked(true);
	}
	@Override
	protected void onResume()
	{
		MobclickAgent.updateOnlineConfig(context);
		super.onResume();
		// Get5Score runs again only after a 3-minute gap. time starts at 0, so the first resume
		// always runs it.
		if (System.currentTimeMillis() - time >= 3*60*1000)
		{
			time = System.currentTimeMillis();
			ADControl.Get5Score(this);
		}
	}
	private void AddBaiduAd() {
		// Fills the layout with id baiduad through ADControl.AddAd.
		LinearLayout baiduad=(LinearLayout)findViewById(R.id.baiduad);
		ADControl.AddAd(baiduad, this);
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps each radio id to its tab tag. Calling setChecked on the button that was just
		// checked changes nothing, so it does not fire this listener again.
		switch (checkedId) {// 实现页面切换
		case R.id.radio_1:
			mTabHost.setCurrentTabByTag("ONE");
			radio_jingpin.setChecked(true);
			break;
		case R.id.radio_2:
			mTabHost.setCurrentTabByTag("TWO");
			radio_paihang.setChecked(true);
			break;
		case R.id.radio_3:
			mTabHost.setCurrentTabByTag("THREE");
			radio_app.setChecked(true);
			break;
		case R.id.radio_4:
			mTabHost.setCurrentTabByTag("FOUR");
			radio_game.setChecked(true);
			break;
		case R.id.radio_5:
			mTabHost.setCurrentTabByTag("FIVE");
			radio_my.setChecked(true);
			break;
		// Any other id leaves the current tab as it is.
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// Only la_search has this listener registered, so only the search case is ever reached.
		switch (v.getId()) {
		
		case R.id.la_search:
			Intent intent = new Intent(MainActivity.this, SearchActivity.class);
			startActivity(intent);
			break;
		
		default:
			break;
		}
	}

}
