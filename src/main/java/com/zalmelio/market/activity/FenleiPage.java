/*
 * Shows one category's apps as a three-column image grid inside a pull-to-refresh scroll view,
 * loading them page by page. onCreateView builds the grid, binds an adapter to AppInfoBeans and,
 * on the first view only, posts message 1000 to uiHandler. That message clears the list, shows a
 * progress dialog and calls loadData. loadData checks the network and hasMore, then runs a single
 * DataHelper query, chosen by type, on a single-thread executor, and posts 2000 with the items or
 * 3000 when none came back. The image loader is set up in onCreate, paused and resumed with the
 * fragment, and destroyed in onDestroy.
 */
package com.zalmelio.market.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalmelio.brothers.BaseFragment;
import com.zalmelio.brothers.utils.Tools;
import com.zalmelio.market.activity.adapter.QQShowAdapter;
import com.zalmelio.market.activity.bean.AppInfo;
import com.zalmelio.market.activity.bean.AppInfoList;
import com.zalmelio.market.activity.bean.IData;
import com.zalmelio.market.activity.utils.DataHelper;
import com.markmao.pulltorefresh.widget.XScrollView;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.obvivel.vbb.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 分类标签页
 */
@SuppressLint({ "HandlerLeak", "ValidFragment" })
public class FenleiPage extends BaseFragment implements IData {

	LinearLayout lyt360;
	private MyGridView gridView;// 使用三列显示图片
	private QQShowAdapter adapter;// 自定义适配器用来加载图片
	private Context context;// 指向当前Activity
	private ProgressDialog progressDialog;
	private final String auto_id = "";
	private final String listType = "1";
	private final ExecutorService executorService = Executors
			.newSingleThreadExecutor();
	// Cleared after the first onCreateView, so a later rebuild of the view keeps the loaded items
	// and sends no new 1000.
	private boolean isFirst = true;// 是否第一次加载
	private final int type;// 0:精品1:排行2:新品
	// Passed as the page argument to the ranking and new-item queries. It starts at 0 and moves up
	// by one after each batch that reaches the grid.
	private int pageIndex = 0;// 分页索引
	private int listIndex = 20;
	private final String typeID;
	private final String pageId = "";
	private final ImageLoader imageLoader = new ImageLoader() {};
	private final DataHelper dataHelper = DataHelper.getInstance();
	// Overwritten by every successful response. Once it is false, loadData only stops the
	// load-more indicator and sends no request.
	private Boolean hasMore = true;
	private final int size = 1;
	// The adapter holds this list. Case 1000 empties it and case 2000 appends to it, so the grid
	// shows every page loaded so far.
	private final List<AppInfo> AppInfoBeans = new ArrayList<AppInfo>();
	// Built on the main thread with the fragment, so handleMessage runs there. The worker posts
	// its results here because views may only be touched on the main thread.
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1000:// 加载自身数据
				// Clearing and notifying before the dialog appears empties the grid first, so
				// stale items are not shown during the reload.
				if (adapter != null) {
					// 为适配器指定数据
					AppInfoBeans.clear();
					adapter.notifyDataSetChanged();
					showLoadDialog();
					loadData(typeID);
				}
				break;
			case 2000:
				hideLoadDialog();
				if (adapter != null) {
					// 为适配器指定数据
					List<AppInfo> lists = (List<AppInfo>) msg.obj;
					if (lists == null || lists.isEmpty())
						return;
					List<AppInfo> showBeans = new ArrayList<AppInfo>();
					showBeans.addAll(lists);
					AppInfoBeans.addAll(showBeans);
					adapter.notifyDataSetChanged();
					// Type 0 is fetched as one batch, so the page index advances only for types 1
					// and 2. For example, after the first type-1 batch it goes from 0 to 1, and
					// the next load-more asks for page 1.
					if (type != 0)
						pageIndex++;
					onLoad();
				}
				break;
			// Sent whenever the worker ends with no items: after an exception, after an empty
			// response, or when no type branch matched.
			case 3000:// 数据加载失败
				hideLoadDialog();
				onLoad();
				Toast.makeText(context, "亲,数据加载失败了!", Toast.LENGTH_SHORT).show();
				break;
			default:
				hideLoadDialog();
				break;
			}

		}
	};

	@SuppressWarnings("unchecked")
	public FenleiPage(final int type, final String typeID) {
		this.typeID = typeID;
		this.type = type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initImageLoader because the loader configuration and cache directory both
		// need the context.
		this.context = getActivity();
		initImageLoader();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fenleipage, container, false);
		scrollView=(XScrollView) view.findViewById(R.id.sv_refresh);
		AdLinearLayout=(LinearLayout) view.findViewById(R.id.AdLinearLayout);
		scrollView.setPullRefreshEnable(true);
		// With auto-load off, load-more fires only when the user pulls past the bottom.
		scrollView.setAutoLoadEnable(false);
		scrollView.setIXScrollViewListener(listener);
		scrollView.setRefreshTime(getTime());
		scrollView.setPullLoadEnable(true);
		gridView = (MyGridView) LayoutInflater.from(getActivity()).inflate(
				R.layout.show_grid, null);
		// 实例化适配器对象，传入五个参数
		adapter = new QQShowAdapter(getActivity(), AppInfoBeans, options,
				imageLoader, animateFirstListener);
		gridView.setNumColumns(3);
		gridView.setAdapter(adapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		scrollView.setView(gridView);
		// Posting the message instead of calling loadData directly defers the first load until the
		// main thread handles it, after this method has returned the view.
		if (isFirst) {// 第一次加载数据
			Message msg = new Message();
			msg.what = 1000;
			msg.obj = typeID;
			uiHandler.sendMessage(msg);
		}
		isFirst = false;
		showHengfu();
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("Data", 1);
	}

	/** 初始化ImageLoader配置 */
	private void initImageLoader() {
		// The cache folder is DEFAULT_DISK_CACHE with the SDCARD prefix removed, taken as a path
		// under the app's own cache directory. Downloads use 10 000 ms connect and read timeouts,
		// with a 2 MB memory LRU and a 20 MB, 100-file disk cache.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				DEFAULT_DISK_CACHE.replace(SDCARD, ""));
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
		.diskCache(new UnlimitedDiscCache(cacheDir))
				 .imageDownloader(new BaseImageDownloader(context,10*
				 1000, 10 * 1000)) 
				 .taskExecutor(Executors.newCachedThreadPool())
				 .tasksProcessingOrder(QueueProcessingType.FIFO)
				.taskExecutorForCachedImages(Executors.newFixedThreadPool(5))
				.threadPoolSize(5).threadPriority(Thread.MIN_PRIORITY + 3)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
				.diskCacheSize(20 * 1024 * 1024)
				.diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.discCacheSize(1024*1024*20)
				.build();
		// Initialize ImageLoader with configuration.
		imageLoader.init(config);
		// The stub drawable covers loading, empty-URI and failed images. RGB_565 uses 2 bytes per
		// pixel instead of the 4 bytes of ARGB_8888, which halves bitmap memory.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.resetViewBeforeLoading(false).delayBeforeLoading(200)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/***
	 * 加载数据
	 */
	private void loadData(final String typeID) {
		// When there is no network, the dialog is hidden and the scroll view's refresh and
		// load-more states are stopped.
		if (!Tools.isNetworkAvailable(context)) {
			Toast.makeText(context, "当前无网络连接!", Toast.LENGTH_SHORT).show();
			hideLoadDialog();
			onLoad(false);
			return;
		}
		if(!hasMore){
			Toast.makeText(context, "无更多搜索结果", Toast.LENGTH_SHORT).show();
			scrollView.stopLoadMore();
			return;
		}
		// Checked here and again inside the worker, so the loader is initialised before the
		// adapter or the background task uses it.
		if (!imageLoader.isInited())
			initImageLoader();
		executorService.execute(new Runnable() {
			public void run() {
				if (!imageLoader.isInited())
					initImageLoader();
				List<AppInfo> showBeans = new ArrayList<AppInfo>();
				try {
					// For type 0, a request made while the list already holds entries matches no
					// branch, leaves showBeans empty and therefore posts 3000.
					if (type == 0 && AppInfoBeans.size() == 0) {
						AppInfoList appInfoList = dataHelper
								.getFenleiJinPing(context, typeID);
						showBeans = appInfoList.getAppinfos();
						hasMore = appInfoList.getHasMore();
					} else if (type == 1) {
						AppInfoList appInfoList = dataHelper
								.getFenleiPaiHang(context, typeID, pageIndex);
						showBeans = appInfoList.getAppinfos();
						hasMore = appInfoList.getHasMore();
					} else if (type == 2) {
						AppInfoList appInfoList = dataHelper.getFenleiXinPing(
								context, typeID, pageIndex);
						showBeans = appInfoList.getAppinfos();
						hasMore = appInfoList.getHasMore();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (showBeans.size() > 0) {// 加载成功
					Message message = new Message();
					message.what = 2000;
					message.obj = showBeans;
					uiHandler.sendMessage(message);
				} else {// 加载失败
					uiHandler.sendEmptyMessage(3000);
				}
			}
		});
	}

	/** 显示加载视图 */
	private void showLoadDialog() {
		// A new dialog is built only when none is held, so repeated calls never stack dialogs.
		// hideLoadDialog cancels it and clears the field so the next call can build a fresh one.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("加载数据中,请稍后...");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
	}

	/** 隐藏加载视图 */
	private void hideLoadDialog() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}
	long time = 0;
	// Pull-to-refresh only stops its indicator and does not reload. Load-more calls loadData,
	// which requests the page pageIndex currently names.
	private XScrollView.IXScrollViewListener listener = new XScrollView.IXScrollViewListener() {

		@Override
		public void onRefresh() {
			scrollView.stopRefresh();
		}

		@Override
		public void onLoadMore() {
			listIndex += 20;
			loadData(typeID);
		}
	};

	@SuppressLint("SimpleDateFormat")
	private String getTime() {
		// The pattern gives year-month-day and 24-hour time down to seconds, which is shown as the
		// last refresh time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(new Date(System.currentTimeMillis()));
	}

	private void onLoad() {
		onLoad(true);
	}

	// Stops both indicators in every case. The refresh-time label is updated only when data
	// arrived; the no-network path passes false so the label keeps its old value.
	private void onLoad(boolean hasData) {
		scrollView.stopRefresh();
		scrollView.stopLoadMore();
		if (hasData) {
			scrollView.setRefreshTime(getTime());
		}
	}
	LinearLayout AdLinearLayout;
	@Override
	public void onResume() {
		super.onResume();
		// The stored time is replaced only after more than 120 000 ms, that is two minutes, have
		// passed since the last stored value.
		if(System.currentTimeMillis()-time>120000){
			time=System.currentTimeMillis();
		}
		if (!imageLoader.isInited())
			initImageLoader();
		new Thread(new Runnable() {

			@Override
			public void run() {
				imageLoader.resume();
			}
		}).start();
	}

	private void showChaping() {
	}

	private void showHengfu() {
	}

	@Override
	public void onPause() {
		super.onPause();
		 new Thread(new Runnable() {
			 @Override
			public void run() {
			imageLoader.pause();
			}
			}).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null && context != null)
			context.unregisterReceiver(receiver);
		// With adapter null, cases 1000 and 2000 skip their work, so a load that finishes after
		// destroy does not touch the grid.
		adapter = null;
		gridView = null;
		// Tasks already queued still run, but no new ones are accepted.
		executorService.shutdown();
		 new Thread(new Runnable() {
		 @Override
		public void run() {
		imageLoader.destroy();
		}
		}).start();
		System.gc();
	}

	BroadcastReceiver receiver;
}
