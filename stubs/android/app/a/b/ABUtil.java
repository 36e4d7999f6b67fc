/*
 * Stand-in for the ad SDK: no ad service is reached; addBarBn fills the slot with one plain
 * placeholder banner that names the ad id.
 */
package android.app.a.b;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ABUtil {
	private final String id;

	private ABUtil(String id) {
		this.id = id;
	}

	public static ABUtil getInstance(Context context, String id) {
		return new ABUtil(id);
	}

	public void addBarBn(Context context, LinearLayout layout, String position) {
		TextView banner = new TextView(context);
		banner.setText("广告 " + id);
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.rgb(255, 204, 0));
		banner.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
		layout.addView(banner, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
