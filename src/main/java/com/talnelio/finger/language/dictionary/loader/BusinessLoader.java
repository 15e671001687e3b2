/*
 * Runs one request on a background thread, with the loader id choosing which DataLoaders operation
 * fills the shared LoaderTask. create unpacks the parameter map from the Bundle, and
 * loadInBackground calls loadBusinessData. The same LoaderTask object is returned as the loader's
 * result whether or not an operation ran. Server time is synced first when the application has no
 * positive launch or event time.
 */
package com.talnelio.finger.language.dictionary.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.talnelio.finger.language.dictionary.MainApplication;

import java.util.HashMap;

/**
 * 通用异步请求类ASyncTaskLoader
 * 通过 Bundle 封装请求的参数(HashMap结构)
 */
public class BusinessLoader extends AsyncTaskLoader {

    /**
     * Created in the constructor with the request parameters; the DataLoaders methods receive this
     * object, and the caller reads it back as the result.
     */
    public LoaderTask request;
    private boolean loadStarted;

    private BusinessLoader(Context context, HashMap<String, Object> params) {
        super(context);
        request = new LoaderTask();
        request.params = params;
    }

    /**
     * 静态方法，在UI层需要new BusinessLoader的时候调用
     *
     * @param context 上下文
     * @param args    传入参数
     */
    public static BusinessLoader create(Context context, Bundle args) {
        HashMap<String, Object> params = null;
        if (args != null) {
            // Reads the map stored under "loader_parameter"; the unchecked cast throws
            // ClassCastException if some other Serializable was stored there.
            params = (HashMap<String, Object>) args.getSerializable("loader_parameter");
        }
        // A missing Bundle or key yields an empty map, so the LoaderTask built here always gets a
        // non-null params.
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        return new BusinessLoader(context, params);
    }

    public LoaderTask loadBusinessData() {
        // The sync runs only when launchTime or lastEventTime is not positive. If that sync fails,
        // the request is returned unchanged and no operation runs.
        if ((!(MainApplication.launchTime > 0 && MainApplication.lastEventTime > 0))
                && !DataLoaders.syncServerTime()) {
            //同步服务器系统时间失败
            return request;
        }

        switch (getId()) {
            case 1://获取验证码
                DataLoaders.requestIdentifyingCode(request);
                break;
            case 2://注册
                DataLoaders.register(request);
                break;
            case 3://登录
                DataLoaders.login(request);
                break;
            case 4://重置密码
                DataLoaders.resetPassword(request);
                break;
            case 5://修改昵称
                DataLoaders.modifyUsername(request);
                break;
            case 6://修改头像
                DataLoaders.uploadAvatar(request);
                break;
            case 7://请求视频地址
                DataLoaders.loadVideoUrl(request);
                break;
            case 8://检测订单
                DataLoaders.checkOrder(request);
                break;
            case 10:// 加载词汇详情
                DataLoaders.loadWordDetail(request);
                break;
            case 13://按单词搜索
                DataLoaders.searchWordByKey(request);
                break;
            case 14://按手势搜索
                DataLoaders.searchWordByGesture(request);
                break;
            case 16://获得推荐词汇
                DataLoaders.loadRecommendWords(request);
                break;
            case 17:// 加载个人资料
                DataLoaders.loadUserDetail(request);
                break;
            case 18: //加载主页Banner
                DataLoaders.loadHomeBanner(request);
                break;
            case 19: //加载词库目录
                DataLoaders.loadWordCatalog(request);
                break;
            case 20: //检查词库权限
                DataLoaders.hasBookPermission(request);
                break;
            case 21: //激活词库
                DataLoaders.activateBook(request);
                break;
            case 22: //加载词库数据
                DataLoaders.loadBookData(request);
                break;
            // Ids with no case leave the request untouched and return it as is.
            default:
                break;
        }
        return request;
    }

    @Override
    public Object loadInBackground() {
        return loadBusinessData();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Loads on the first start only. After a stop, the running or finished load's result
        // reaches the caller through LoaderManager, so a restart does not send the request again.
        if (!loadStarted) {
            loadStarted = true;
            forceLoad();
        }
    }
}
