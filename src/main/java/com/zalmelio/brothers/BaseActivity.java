package com.zalmelio.brothers;

import android.app.Activity;

import com.markmao.pulltorefresh.widget.XScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Base of the screens: holds the image options that each screen builds, the listener that fades
 * images in, and the pull-to-refresh scroll view. It sets no content view, so the subclasses can
 * still request window features after super.onCreate.
 */
public class BaseActivity extends Activity {
	protected DisplayImageOptions options;
	/**
	 * Each screen gets its own listener, but they all share one static set of shown URIs.
	 */
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	protected XScrollView scrollView;
}
