package com.zalmelio.market.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.zalmelio.brothers.BaseActivity;
import com.zalmelio.market.activity.utils.ADControl;
import com.obvivel.vbb.R;

/** Tab FIVE: the app's name, its version and the statement. */
public class AboutActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which would otherwise make this call throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.version,
				ADControl.GetVersionCode(this)));
		((TextView) findViewById(R.id.tv_statement)).setText(ADControl.mianzearrayStrings[1]);
	}
}
