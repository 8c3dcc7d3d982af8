/*
 * Sets up process-wide services when the application starts: it registers receivers for
 * connectivity changes and finished downloads, publishes itself through a static instance,
 * configures the global image loader, starts LocationService and installs a Umeng notification
 * click handler. onTerminate unregisters both receivers. The static accessors let code without a
 * Context reach the application and its resources.
 */
package com.renvaren.common;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Handler;

import cn.com.firstcare.ihome.R;

import com.renvaren.broadcastreceiver.DownloadCompletedReceiver;
import com.renvaren.broadcastreceiver.NetBroadcastReceiver;
import com.renvaren.service.LocationService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;

public class BaseApplication extends Application {
    public static final String TAG = "BaseApplication";
	private static BaseApplication instance;

    private long startTime;
    
    private NetBroadcastReceiver netReceiver;
    private DownloadCompletedReceiver downloadReceiver;
    
	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        netReceiver = new NetBroadcastReceiver();
        registerReceiver(netReceiver, filter);

        // downloadReceiver is null on a fresh instance, so it is registered once; onTerminate
        // checks the same field before unregistering.
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadCompletedReceiver();
            registerReceiver(downloadReceiver, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        instance = this;
        initImageLoader(this);
        
        com.umeng.analytics.c.d(false);
        //定位服务
        startService(new Intent(this, LocationService.class));

        //友盟推送
        PushAgent pushAgent = PushAgent.getInstance(this);
        // umengClickHandler is a field initializer, which runs at construction before onCreate, so
        // it is already set here.
        pushAgent.setNotificationClickHandler(umengClickHandler);
	}

    /**
     * 友盟推送通知的点击处理
     */
    UmengNotificationClickHandler umengClickHandler = new PushNotificationClickHandler(this);

    /**
     * 全局设置ImageLoader的默认 DisplayImageOptions
     *
     * @param context
     */
    public static void initImageLoader(Context context) {

        // The Handler binds to the calling thread's Looper; onCreate runs on the main thread, and
        // calling this from a thread without a Looper would throw.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_default)
                .resetViewBeforeLoading(true).delayBeforeLoading(0).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(false).
                        imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.ARGB_8888).
                        displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .handler(new Handler())
                .build();

        // Five loader threads at priority 3; the disk cache is 50 * 1024 * 1024 = 52,428,800
        // bytes; LIFO serves the newest request first, and only one size per image is kept in
        // memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3).threadPoolSize(5)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(defaultOptions).build();

        ImageLoader.getInstance().init(config);
    }
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	@Override
	public void onTerminate() {
	    super.onTerminate();
	    if (downloadReceiver != null)
            unregisterReceiver(downloadReceiver);
		// Unregistered without a check because onCreate always creates and registers it.
		unregisterReceiver(netReceiver);
	}
	
	public static BaseApplication getInstance() {
		return instance;
	}
	
    /**
     * 获取应用的资源对象
     * @return
     */
    public static Resources getAppResources() {
        // Gives null before onCreate assigns instance, rather than throwing.
        return instance == null ? null : instance.getResources();
    }

    /**
     * Stays 0 until setStartTime is called; this class never sets it itself.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
