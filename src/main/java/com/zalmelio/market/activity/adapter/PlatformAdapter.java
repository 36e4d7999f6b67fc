package com.zalmelio.market.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmelio.market.activity.bean.PlatformBean;
import com.obvivel.vbb.R;

import java.util.List;

/** Category grid: each cell shows the category's icon and name, and a tap starts its Intent. */
public class PlatformAdapter extends BaseAdapter {
	private final Context context;
	private final List<PlatformBean> beans;

	public PlatformAdapter(Context context, List<PlatformBean> beans) {
		this.context = context;
		// The caller's list is kept, not copied. Changes to it show after notifyDataSetChanged.
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false because an AdapterView refuses addView. The parent only
			// supplies layout params.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
		}
		// Final so the click listener can capture the bean of this binding.
		final PlatformBean bean = beans.get(position);
		((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(bean.getIcon());
		((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
		// The listener is replaced on every bind, so a recycled cell opens its current bean's
		// Intent.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(bean.getIntent());
			}
		});
		return convertView;
	}
}
