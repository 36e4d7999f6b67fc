package com.zalmelio.brothers;

import android.app.Fragment;

import com.markmao.pulltorefresh.widget.XScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Base of the tab pages, with the same fields as BaseActivity. */
public class BaseFragment extends Fragment {
	protected DisplayImageOptions options;
	/**
	 * Same shared fade state as BaseActivity: a URI faded on one page shows at once on another.
	 */
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	protected XScrollView scrollView;
}
