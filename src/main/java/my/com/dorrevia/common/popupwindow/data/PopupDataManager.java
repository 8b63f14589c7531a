/*
 * Supplies popup content to a caller from three sources in turn: an in-memory copy, a JSON string
 * saved in SharedPreferences, and a loader picked by engine type. With nothing held in memory, the
 * saved copy is handed to the caller at once, and a loader is asked for fresh data. A non-null
 * loader result is stored, on the main thread, both in memory and in preferences, but the caller
 * is not called again with it. Later calls then get the in-memory copy straight away.
 */
package my.com.dorrevia.common.popupwindow.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.UiThread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 弹窗数据加载器
 */
public abstract class PopupDataManager {

    /**
     * 数据请求接口：请求成功返回弹窗内容数据
     */
    public abstract void loadPopupData(final ILoadPopupCallback callback);

    /**
     * 数据引擎类型
     */
    public enum DataEngineTypeEnum{
        CDP,
        AMCS
    }

    private static final String prefName = "SHARE_POPUPDATA_NAME";
    private static final String dataKey = "SHARE_KEY_DATA";

    /**
     * Shared by all calls and engine types; once set, every later call returns it whatever
     * dataType is passed, and nothing shown clears it.
     */
    private static JSONObject cachedData = null;

    /**
     * CDP and AMCS get a new loader on each call; any other value, null included, gets the shared
     * defaultLoader.
     */
    private static PopupDataManager createLoader(DataEngineTypeEnum dataType) {
        if (dataType == DataEngineTypeEnum.CDP) {
            return new CdpPopupDataLoader();
        }else if(dataType == DataEngineTypeEnum.AMCS){
            return new AmcsPopupDataLoader();
        }
        return defaultLoader;
    }

    /**
     * Never calls its callback, so with this loader only memory or preference data can reach the
     * caller.
     */
    private static PopupDataManager defaultLoader = new PopupDataManager() {
        @Override
        public void loadPopupData(ILoadPopupCallback callback) {
             // do nothing
        }
    };

    /**
     * 获取数据
     * 1. 先返回sp文件的弹窗数据
     * 2. 通过请求拿到最新数据，并存入sp文件
     */
    @UiThread
    public static void startLoadData(final DataEngineTypeEnum dataType, final Context context, final ILoadPopupCallback callback){
        // Without a context no preferences can be read, so the caller is told at once that loading
        // failed.
        if(context == null){
            if(null != callback){
                callback.loadComplete(null);
            }
            return;
        }

        //是否存在暂时缓存
        if (null != cachedData) {
            // A hit returns here, so neither the saved copy is read nor a request made.
            if (null != callback) {
                callback.loadComplete(cachedData);
            }
            return;
        }
        try {
            //本地sp
            final SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

            //获取sp数据，并回调用户
            String spData = prefs.getString(dataKey, "");
            JSONObject spPopupData = JSON.parseObject(spData);
            // The request below still runs after this, so saved data is shown first and fresh data
            // only serves the next call.
            if (null != spPopupData && null != callback) {
                callback.loadComplete(spPopupData);
            }

            //请求弹窗数据
            createLoader(dataType).loadPopupData(new ILoadPopupCallback() {
                @Override
                public void loadComplete(final JSONObject data) {
                    // A null result is dropped, leaving both memory and preferences as they were.
                    if (data != null) {
                        // Posting to the main looper makes the write to cachedData happen on the
                        // UI thread, where startLoadData reads it, whichever thread the loader
                        // answers on.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //1. 缓存数据
                                cachedData = data;

                                //2. sp保存
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(dataKey, data.toJSONString());
                                editor.apply();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // If the loader throws after the saved copy was delivered, the caller is called a
            // second time, now with null.
            if (null != callback) {
                callback.loadComplete(null);
            }
        }
    }
}
