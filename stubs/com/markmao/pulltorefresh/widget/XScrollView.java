/*
 * Stand-in for the pull-to-refresh XScrollView widget (not served by any registry): a ScrollView
 * holding a header with the refresh time, the view handed to setView, and a footer. A tap on the
 * header refreshes and a tap on the footer loads more, each while enabled.
 */
package com.markmao.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class XScrollView extends ScrollView {

	public interface IXScrollViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final TextView header;
	private final FrameLayout content;
	private final TextView footer;
	private IXScrollViewListener listener;
	private boolean pullRefreshEnable;
	private boolean pullLoadEnable;
	private boolean autoLoadEnable;
	private boolean refreshing;
	private boolean loading;
	private String refreshTime = "";

	public XScrollView(Context context) {
		this(context, null);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		header = row(context);
		content = new FrameLayout(context);
		footer = row(context);
		layout.addView(header);
		layout.addView(content);
		layout.addView(footer);
		addView(layout);
		header.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pullRefreshEnable && !refreshing && listener != null) {
					refreshing = true;
					header.setText("正在刷新...");
					listener.onRefresh();
				}
			}
		});
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pullLoadEnable && !loading && listener != null) {
					loading = true;
					footer.setText("正在加载...");
					listener.onLoadMore();
				}
			}
		});
		stopRefresh();
		stopLoadMore();
	}

	private static TextView row(Context context) {
		TextView row = new TextView(context);
		row.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		row.setPadding(pad, pad, pad, pad);
		return row;
	}

	public void setView(View view) {
		content.removeAllViews();
		content.addView(view);
	}

	public void setIXScrollViewListener(IXScrollViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		header.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	/**
	 * autoLoadEnable is stored but never read in this stub, whereas the library's widget loads
	 * more on its own when scrolled to the bottom.
	 */
	public void setAutoLoadEnable(boolean enable) {
		autoLoadEnable = enable;
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		if (!refreshing) {
			header.setText("上次更新: " + refreshTime);
		}
	}

	public void stopRefresh() {
		refreshing = false;
		header.setText("上次更新: " + refreshTime);
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}
}
