/*
 * Runs a keyword search over the market's app listings and shows the results as a three-column
 * grid inside a pull-to-refresh scroll view. A tap on the search button checks the input and the
 * network, resets the paging state and calls loadData, which runs one page request on a single
 * background thread and posts the outcome to uiHandler. The handler appends rows to AppInfoBeans,
 * advances pageIndex and stops the scroll view's indicators. Pulling to load more repeats loadData
 * for the next page until the server reports no more rows. The lifecycle methods pause, resume and
 * destroy the activity's own image loader, add an ad to adLayout and shut the executor down.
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
import android.os.IBinder;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalmelio.brothers.BaseActivity;
import com.zalmelio.brothers.utils.Tools;
import com.zalmelio.market.activity.adapter.QQShowAdapter;
import com.zalmelio.market.activity.bean.AppInfo;
import com.zalmelio.market.activity.bean.AppInfoList;
import com.zalmelio.market.activity.bean.IData;
import com.zalmelio.market.activity.utils.ADControl;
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

@SuppressLint({ "HandlerLeak", "ValidFragment" })
public class SearchActivity extends BaseActivity implements IData{

    LinearLayout lyt360, adLayout;
    private QQShowAdapter adapter;
    private Context context;
    private MyGridView gridView;

    private LinearLayout la_back, la_search;
    private EditText et_search;

    private ProgressDialog progressDialog;
    BroadcastReceiver receiver;

    private final String auto_id = "", listType = "1";
    // One worker thread, so page requests run one at a time in the order they were submitted.
    private final ExecutorService executorService = Executors
            .newSingleThreadExecutor();
    private final boolean isFirst = true;
    // pageIndex is the page the next request asks for: it returns to 0 on a new search and rises
    // by one only when a non-empty page is shown.
    private int pageIndex = 0, listIndex = 20;
    private final String pageId = "";
    // The empty anonymous subclass gives this activity a loader instance of its own, which
    // initImageLoader configures and onDestroy destroys.
    private final ImageLoader imageLoader = new ImageLoader() {};
    private final DataHelper dataHelper = DataHelper.getInstance();
    // Set from each server reply; once false, loadData shows a notice instead of making a request,
    // until a new search sets it true again.
    private Boolean hasMore = true;
    private final int size = 1;
    // Result rows for the current search, handed to the adapter in initView; the handler appends
    // each page here and a new search clears it.
    private final List<AppInfo> AppInfoBeans = new ArrayList<AppInfo>();
    private String keyword = "";
    // Counts the searches started; a page that arrives for an earlier search is dropped.
    private int searchId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.searchpage);
        context = SearchActivity.this;
        // initImageLoader assigns options, so it has to run before initView passes options to the
        // adapter.
        initImageLoader();
        initView();
        initClick();
    }

    private void initView() {

        la_back = (LinearLayout) findViewById(R.id.la_back);
        la_search = (LinearLayout) findViewById(R.id.la_search);
        et_search = (EditText) findViewById(R.id.et_search);

        scrollView = (XScrollView) findViewById(R.id.sv_refresh);
        adLayout = (LinearLayout) findViewById(R.id.AdLinearLayout);
        scrollView.setPullRefreshEnable(true);
        // Auto-load is off, so a further page is requested only when the user pulls past the
        // bottom and onLoadMore fires.
        scrollView.setAutoLoadEnable(false);
        scrollView.setIXScrollViewListener(listener);
        scrollView.setRefreshTime(getTime());
        scrollView.setPullLoadEnable(true);
        // The grid is inflated on its own and placed in the scroll view by setView below, rather
        // than found in the activity layout.
        gridView = (MyGridView) LayoutInflater.from(context).inflate(
                R.layout.show_grid, null);

		adapter = new QQShowAdapter(context, AppInfoBeans, options, imageLoader, animateFirstListener);
        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        scrollView.setView(gridView);
    }

    private void initClick() {
        la_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        la_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            	String searchString = et_search.getText().toString().trim();
            	// Input that is empty after trimming stops here with a prompt and starts no
            	// request.
            	if(searchString == null || "".equals(searchString)){
            		Toast.makeText(context, "亲,请输入关键字后点击查询!", Toast.LENGTH_SHORT).show();
            		return;
            	}

                keyword = et_search.getText().toString().trim();
                if (keyword.equals("")) {
                    Toast.makeText(context, "请输入搜索关键字", Toast.LENGTH_SHORT)
                            .show();
                } else if (!Tools.isNetworkAvailable(context)) {
                    Toast.makeText(context, "当前无网络连接!", Toast.LENGTH_SHORT).show();
                } else {
                    // Each new search starts from a clean state: rows cleared, page 0, hasMore
                    // reset so loadData does not refuse the request.
                    hideSoftInput(v.getWindowToken());
                    AppInfoBeans.clear();
                    pageIndex = 0;
                    hasMore=true;
                    // Incremented before loadData so the request it queues is tagged with the new
                    // id; for example, if search 1 is still running when search 2 starts, its page
                    // arrives with arg1 1 while searchId is 2 and is dropped.
                    searchId++;
                    loadData();
                }
            }
        });
    }

    private void hideSoftInput(IBinder token) {
        // A view that is not attached to a window has no token; then there is no keyboard to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the constant size is stored under the key "Data"; paging and rows are not saved.
        outState.putInt("Data", size);

    }

    private void initImageLoader() {
        // The disk-cache constant, with the SDCARD prefix removed, is used as a directory path
        // relative to the storage root.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context,
                DEFAULT_DISK_CACHE.replace(SDCARD, ""));
        // Image downloads time out after 10000 ms to connect and 10000 ms to read; the memory
        // cache holds 2097152 bytes (2 MB) and the disk cache 20971520 bytes (20 MB) in at most
        // 100 files named by MD5 of the URL.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .diskCache(new UnlimitedDiscCache(cacheDir))
                .imageDownloader(
                        new BaseImageDownloader(context, 10 * 1000,
                                10 * 1000))
                .taskExecutor(Executors.newCachedThreadPool())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .taskExecutorForCachedImages(
                        Executors.newFixedThreadPool(5))// 并发数
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .denyCacheImageMultipleSizesInMemory().memoryCache(
                        new LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(
                        2 * 1024 * 1024).memoryCacheSizePercentage(13)
                .diskCacheSize(20 * 1024 * 1024) // 20 Mb
                .diskCacheFileCount(100) // 缓存的文件数量
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                // 缓存的文件名命名
                .imageDecoder(new BaseImageDecoder(false))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .discCacheSize(20 * 1024 * 1024).build();
        imageLoader.init(config);
        // Shared display settings for grid icons: the stub image while loading, for an empty URI
        // and on failure, a 200 ms delay before loading, and RGB_565 bitmaps at 2 bytes per pixel
        // instead of 4; a corner radius of 0 leaves square corners.
        options = new DisplayImageOptions.Builder()

                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(0))
                .resetViewBeforeLoading(false).delayBeforeLoading(200)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    // Fetches the next page for keyword and pageIndex off the UI thread. Results return through
    // uiHandler: 2000 means rows, tagged in arg1 with the search they belong to, 3000 means empty
    // or failed.
    private void loadData() {
        // Without a network both indicators stop, but onLoad(false) keeps the last refresh time on
        // the label.
        if (!Tools.isNetworkAvailable(context)) {
            Toast.makeText(context, "当前无网络连接!", Toast.LENGTH_SHORT).show();
            hideLoadDialog();
            onLoad(false);
        } else {
            if (!imageLoader.isInited()) {
                initImageLoader();
            }

            // When the previous reply said there is nothing more, the load-more spinner is stopped
            // here, since no message will reach the handler to stop it.
            if(!hasMore){
                scrollView.stopLoadMore();
                Toast.makeText(context,"无更多搜索结果", Toast.LENGTH_SHORT).show();
            }else {
                // The search id is captured at enqueue time, while keyword and pageIndex are read
                // from the fields when the task runs.
                final int id = searchId;
                executorService.execute(new Runnable() {

                    @Override
                    public void run() {
                        if (!imageLoader.isInited()) {
                            initImageLoader();
                        }
                        final List<AppInfo> showBeans = new ArrayList<AppInfo>();
                        try {
                            AppInfoList appInfoList = dataHelper
                                    .getSearchResult(context, keyword,
                                            pageIndex);
                            List<AppInfo> lists = appInfoList.getAppinfos();
                            // hasMore is updated before the message is posted, so the next
                            // loadData already sees the server's answer.
                            hasMore = appInfoList.getHasMore();
                            // Only a non-empty page is sent as rows; an empty page goes out as
                            // 3000 and shows the failure toast.
                            if (lists.size() > 0) {
                                Message message = new Message();
                                message.what = 2000;
                                message.arg1 = id;
                                message.obj = lists;
                                uiHandler.sendMessage(message);
                            } else {
                                uiHandler.sendEmptyMessage(3000);
                            }
                        } catch (Exception e) {
                            uiHandler.sendEmptyMessage(3000);
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    // Runs on the main thread, where every change to AppInfoBeans, pageIndex and the dialog
    // happens.
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Clears the grid, shows the progress dialog and reloads; nothing happens once
                // onDestroy has cleared adapter.
                case 1000:
                    if (adapter != null) {
                        AppInfoBeans.clear();
                        adapter.notifyDataSetChanged();
                        showLoadDialog();
                        loadData();
                    }
                    break;

                case 2000:
                    hideLoadDialog();
                    // The dialog is hidden either way, but rows are added only while the activity
                    // is alive and the page belongs to the latest search.
                    if (adapter != null && msg.arg1 == searchId) {
                        List<AppInfo> lists = (List<AppInfo>) msg.obj;
                        if (lists != null && !lists.isEmpty()) {
                            List<AppInfo> showBeans = new ArrayList<AppInfo>();
                            showBeans.addAll(lists);
                            AppInfoBeans.addAll(showBeans);
                            adapter.notifyDataSetChanged();
                            // Advancing here and not in loadData means a failed or empty page is
                            // asked for again on the next pull.
                            pageIndex++;
                            onLoad();
                        }
                    }
                    break;
                // Failure messages carry no search id, so they stop the indicators and show the
                // toast whichever search they came from.
                case 3000:
                    hideLoadDialog();
                    onLoad();
                    Toast.makeText(context, "亲,数据加载失败了!", Toast.LENGTH_SHORT)
                            .show();
                    break;
                default:
                    hideLoadDialog();
                    break;
            }
        }
    };

    // Pull-down only stops its indicator and fetches nothing; pull-up fetches the page at
    // pageIndex.
    XScrollView.IXScrollViewListener listener = new XScrollView.IXScrollViewListener() {
        @Override
        public void onRefresh() {
            scrollView.stopRefresh();
        }

        @Override
        public void onLoadMore() {
            // listIndex grows by 20 on each pull, for example 20 to 40, while the page requested
            // comes from pageIndex.
            listIndex = listIndex + 20;
            loadData();
        }
    };

    // At most one dialog at a time: a second call while one is showing does nothing.
    private void showLoadDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载数据中,请稍后...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    // The field is cleared after cancel so the next showLoadDialog builds a new dialog.
    private void hideLoadDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(System.currentTimeMillis()));
    }

    private void onLoad() {
        onLoad(true);
    }

    // Both indicators are stopped because the caller may have come from a pull-down or a pull-up;
    // the time label changes only when refresh is true.
    private void onLoad(boolean refresh) {
        scrollView.stopRefresh();
        scrollView.stopLoadMore();
        if (refresh) {
            scrollView.setRefreshTime(getTime());
        }
    }

    long time = 0;

    public void onResume() {
        super.onResume();

        // time is reset only when more than 120000 ms (2 minutes) have passed since the last
        // reset.
        if (System.currentTimeMillis() - time > 2 * 60 * 1000) {
            time = System.currentTimeMillis();
        }
        ADControl.AddAd(adLayout, context);
        if (!imageLoader.isInited()) {
            initImageLoader();
        }
        // The loader is resumed on a separate thread so onResume returns without waiting on it.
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
        // Image loading pauses while the activity is not in front, on its own thread as in
        // onResume.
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
        // The receiver is unregistered only if one was assigned.
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
        }
        // With adapter null, any page message that arrives after destruction is skipped by the
        // handler.
        adapter = null;
        gridView = null;
        // shutdown accepts no new tasks; a task already running still finishes and posts its
        // message.
        executorService.shutdown();
        new Thread(new Runnable() {
            @Override
            public void run() {
                imageLoader.destroy();
            }
        }).start();
        System.gc();

    }

}
