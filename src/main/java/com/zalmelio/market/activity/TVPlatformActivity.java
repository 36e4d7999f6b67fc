/*
 * Shows a grid of categories, either app or game types as chosen by the launching intent's isgame
 * extra, each opening FenleiDetailActivity with the category's name and id. initData builds the
 * list from DataHelper's name and icon arrays and posts message 1000, whose handler copies it into
 * the adapter's list. A second back press within two seconds exits, and onCreate may start an
 * update check.
 */
package com.zalmelio.market.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalmelio.brothers.BaseActivity;
import com.zalmelio.market.activity.adapter.PlatformAdapter;
import com.zalmelio.market.activity.bean.PlatformBean;
import com.zalmelio.market.activity.utils.ADControl;
import com.zalmelio.market.activity.utils.DataHelper;
import com.obvivel.vbb.R;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class TVPlatformActivity extends BaseActivity {

	LinearLayout lyt360, adLayout;
	private Activity context;

	private GridView gridView;
	private PlatformAdapter adapter;
	private final List<PlatformBean> adapterBeans = new ArrayList<PlatformBean>();
	private final List<PlatformBean> platformBeans = new ArrayList<PlatformBean>();

	/**
	 * Chosen in initData from DataHelper: names and icons are read in parallel by index, so the
	 * icon array must be at least as long as the name array.
	 */
	private String[] typeStringArray;
	private int[] typeIcon;

	public static final String isgameString = "isgame";

	AlertDialog alertDialog=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_platform);
		context = this;
		initView();
		initData();
		// The update check runs only when ADControl.IsNeedUpdate returns true.
		if (ADControl.IsNeedUpdate(context)) {
			UmengUpdateAgent.update(context);
		}
	}

	private void initView() {

		adLayout = (LinearLayout) findViewById(R.id.AdLinearLayout);

		gridView = (GridView) findViewById(R.id.gridView);
		adapter = new PlatformAdapter(context, adapterBeans);
		gridView.setAdapter(adapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	private void initData() {
		platformBeans.clear();
		// The launching intent must carry an extras bundle; if the isgame key is missing, it
		// counts as false and app types are shown.
		Bundle bundle = getIntent().getExtras();
		Boolean isgame = bundle.getBoolean(isgameString, false);
		if (!isgame) {
			typeIcon = DataHelper.APPTypeIcons;
			typeStringArray = DataHelper.APPTypeNames;
		} else {
			typeIcon = DataHelper.GameTypeIcons;
			typeStringArray = DataHelper.GameTypeNames;
		}

		// each entry is "name,id"
		for (int i = 0; i < typeStringArray.length; i++) {
			// Each entry must contain a comma: "A,7" gives name "A" and id "7", and a value with
			// no comma throws when message[1] is read.
			String[] message = typeStringArray[i].split(",");
			String typeName = message[0];
			String typeID = message[1];
			PlatformBean bean = new PlatformBean(typeName, typeIcon[i], new Intent(
					context, FenleiDetailActivity.class).putExtra("typeName",
					typeName).putExtra("typeID", typeID));
			platformBeans.add(bean);
		}
		// The adapter is filled through the handler, so the copy runs on a later pass of the main
		// loop rather than inside onCreate.
		uiHandler.sendEmptyMessage(1000);
	}

	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				if (adapter != null) {
					// The adapter's list is replaced rather than appended to, so repeated 1000
					// messages do not duplicate entries.
					adapterBeans.clear();
					adapterBeans.addAll(platformBeans);
					adapter.notifyDataSetChanged();
				}
				break;

			}
		}
	};
	long time = 0;
	public void onBackPressed() {
		// Starting from time 0, the first press always shows the prompt; for example, a press at
		// 5000 ms stores 5000 and a press at 6500 ms (1500 ms later, within 2000) exits.
		if (System.currentTimeMillis() - time > 2000) {
			time = System.currentTimeMillis();
			Toast.makeText(context, "请再按一次退出程序", Toast.LENGTH_SHORT).show();
		} else {
			super.onBackPressed();
			context.finish();
			
		}
	}

	public void onResume() {
		super.onResume();
		ADControl.AddAd(adLayout, context);
	}

}
