/*
 * Static entry point for popup config, plus the base type of the CDP and AMCS engines.
 * loadPopupData answers from an in-memory copy first, otherwise from a string saved in
 * SharedPreferences. On the saved-copy path, it starts a fresh engine fetch. That fetch only
 * refreshes both caches on the main thread and is not delivered to the current callback. The very
 * first call, with nothing saved, therefore invokes no callback at all. Once the in-memory copy is
 * set, no further fetch starts while the process lives.
 */
package my.com.dorrevia.ewallet.utils.popupwindow.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.UiThread;

import com.alibaba.fastjson.JSONObject;

/**
 * CDP or AMCS
 *
 */
public abstract class PopupDataManager {

    public enum DataEngineTypeEnum {
        CDP,
        AMCS,
    }

    private static final String PREFS_NAME = "SHARE_POPUPDATA_NAME";
    private static final String DATA_KEY = "SHARE_KEY_DATA";
    /**
     * Written only on the main thread by the fetch below; when non-null, it short-circuits every
     * later load.
     */
    private static JSONObject cachedData;

    /**
     * No-op engine that never calls its callback.
     */
    private static PopupDataManager EMPTY_ENGINE = new PopupDataManager() {
        @Override
        public void loadPopup(ILoadPopupCallback loadPopupCallback) {
        }
    };

    public abstract void loadPopup(ILoadPopupCallback loadPopupCallback);

    @UiThread
    public static void loadPopupData(final DataEngineTypeEnum type, final Context context, final ILoadPopupCallback callback) {
        // Without a context, neither cache can be read, so null is reported at once.
        if (context == null) {
            if (callback != null) {
                callback.onLoaded(null);
            }
            return;
        }
        JSONObject cached = cachedData;
        if (cached != null) {
            if (callback != null) {
                callback.onLoaded(cached);
            }
            return;
        }
        try {
            final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String value = prefs.getString(DATA_KEY, "");
            JSONObject data = JSONObject.parseObject(value);
            // An empty or missing saved string parses to null, and the callback is then skipped
            // rather than given null.
            if (data != null) {
                callback.onLoaded(data);
            }
            // A new engine instance is created on each uncached call.
            createEngine(type).loadPopup(new ILoadPopupCallback() {
                @Override
                public void onLoaded(final JSONObject result) {
                    // Failed or empty fetches leave both caches as they were.
                    if (result == null) return;
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    // The cache write is posted to the main thread, matching the @UiThread reads
                    // of cachedData above.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cachedData = result;
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString(DATA_KEY, result.toJSONString());
                            editor.apply();
                        }
                    });
                }
            });
        } catch (Exception e) {
            // The callback may already have received the saved data when an exception lands here,
            // so it can be called a second time with null.
            if (callback != null) {
                callback.onLoaded(null);
            }
        }
    }

    private static PopupDataManager createEngine(DataEngineTypeEnum type) {
        if (type == DataEngineTypeEnum.CDP) {
            return new PopupDataCdpImpl();
        } else if (type == DataEngineTypeEnum.AMCS){
            return new PopupDataAmcsImpl();
        } else {
            // Reached only for a null type, since both enum values have their own branches.
            return EMPTY_ENGINE;
        }
    }
}
