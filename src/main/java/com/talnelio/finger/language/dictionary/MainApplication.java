/*
 * Sets up the app process. onCreate stores the static instance and, only in the main process,
 * initializes the word database, server URLs, the disk cache, MobSDK, Bugly, the image loader and
 * the feedback SDK, in that order. In other processes cache stays null, which CacheHelper treats
 * as having no cache.
 */
package com.talnelio.finger.language.dictionary;

import android.app.Application;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talnelio.finger.language.dictionary.cache.AppCache;
import com.talnelio.finger.language.dictionary.db.WordCollectionDao;
import com.talnelio.finger.language.dictionary.network.ServerUrls;
import com.talnelio.finger.language.dictionary.utils.PackageUtil;
import com.tencent.bugly.Bugly;

import java.util.HashMap;

import org.json.JSONObject;

public class MainApplication extends Application {

    private static MainApplication instance = null;
    public static AppCache cache;
    public static long launchTime;
    public static long lastEventTime;

    /**
     * Null until onCreate has run.
     */
    public static MainApplication getInstance() {
        return instance;
    }

    private void initCache() {
        cache = AppCache.getCache(instance);
    }

    private void initMobSdk() {
        MobSDK.init(getApplicationContext());
    }

    private void initBugly() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initImageLoader() {
        // Images are cached in memory and on disk. The memory cache keeps one size per image, and
        // five threads load them.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .extraForDownloader(new HashMap())
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .threadPoolSize(5)
                .denyCacheImageMultipleSizesInMemory()
                .build();
        ImageLoader.getInstance().init(config);
    }

    private void initDictionaryData() {
        WordCollectionDao.init(instance);
    }

    private void initFeedback() {
        FeedbackAPI.init(instance, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
        try {
            JSONObject extInfo = new JSONObject();
            // Joins the version name and code with a dot; for example, 1.2 and 15 give 1.2.15.
            extInfo.put("version", PackageUtil.getVersion() + "." + PackageUtil.getVersionCodeInt());
            extInfo.put("channel", PackageUtil.getChannel());
            FeedbackAPI.setAppExtInfo(extInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the process check so that getInstance works in every process.
        instance = this;
        if (PackageUtil.isMainProcess(instance)) {
            initDictionaryData();
            ServerUrls.initUrls();
            initCache();
            initMobSdk();
            initBugly();
            initImageLoader();
            initFeedback();
        }
    }
}
