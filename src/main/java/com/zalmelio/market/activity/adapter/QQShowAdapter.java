package com.zalmelio.market.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmelio.market.activity.bean.AppInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obvivel.vbb.R;

import java.util.List;

/** App grid: each cell shows the app's name and its icon, loaded by the screen's own loader. */
public class QQShowAdapter extends BaseAdapter {
	private final Context context;
	private final List<AppInfo> appInfos;
	private final DisplayImageOptions options;
	/**
	 * The screen passes its own loader, options and listener, so every grid on one screen loads
	 * icons the same way.
	 */
	private final ImageLoader imageLoader;
	private final ImageLoadingListener listener;

	public QQShowAdapter(Context context, List<AppInfo> appInfos, DisplayImageOptions options,
			ImageLoader imageLoader, ImageLoadingListener listener) {
		this.context = context;
		this.appInfos = appInfos;
		this.options = options;
		this.imageLoader = imageLoader;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return appInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return appInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
		}
		AppInfo info = appInfos.get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(info.getDisplayName());
		// The icon is loaded from its URL on every bind. The listener fades in only the first
		// display of each URL.
		imageLoader.displayImage(info.getIcon(), (ImageView) convertView.findViewById(R.id.iv_icon),
				options, listener);
		return convertView;
	}
}
