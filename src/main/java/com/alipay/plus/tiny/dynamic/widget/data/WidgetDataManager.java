/*
 * Manages widget data for one named instance with two cache levels: a concurrent in-memory map and
 * a database helper, with entries keyed by position id, language and a digest of the request's
 * extra parameters. Every background task first waits on a one-shot latch that init releases, so
 * init must run to supply the provider and database before queued work proceeds. fetchDataById
 * serves a cached widget when one exists and then refreshes it from the provider in the same task;
 * on a miss, or when remote is forced, it asks the provider directly. Results reach the callback
 * on the main thread, and each step reports monitor events through this instance's
 * FoundationProvider.
 */
package com.alipay.plus.tiny.dynamic.widget.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.api.DataCallback;
import com.alipay.plus.tiny.dynamic.widget.api.DataProvider;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.api.data.WidgetData;
import com.alipay.plus.tiny.dynamic.widget.api.request.QueryWidgetData;
import com.alipay.plus.tiny.dynamic.widget.util.Md5Util;
import com.alipay.plus.tiny.dynamic.widget.util.TaskUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 动态挂件数据管理
 * 
 */
public class WidgetDataManager {

    /**
     * Assigned in init; while null, both fetch methods return early without a background task.
     */
    private DataProvider                provider;
    /**
     * Created in init from the context and instance name; the persistent layer behind memoryCache.
     */
    private WidgetDatabaseHelper        databaseHelper;
    /**
     * Keys have the form positionId$languageCode$digest built by generateCacheKey; a concurrent
     * map because background tasks read and write it.
     */
    private Map<String, Widget>         memoryCache = new ConcurrentHashMap<>();
    /**
     * Count of one: tasks submitted before init block in await until init counts down, and later
     * awaits return at once.
     */
    private CountDownLatch              initLocker;
    /**
     * Selects which FoundationProvider instance supplies monitor and template services, and names
     * the database.
     */
    String                              instanceName;

    /**
     * 构造函数
     */
    public WidgetDataManager(String instanceName) {
        this.instanceName = instanceName;
        initLocker = new CountDownLatch(1);
    }

    /**
     * 清理缓存
     * 
     * @param cacheKey
     * @param positionId
     */
    private void cleanCache(String cacheKey, String positionId) {
        // Memory removal uses the full key, while the database delete is given only the position
        // id.
        memoryCache.remove(cacheKey);
        databaseHelper.delete(positionId);
    }

    /**
     * 异步更新数据
     * 
     * @param widget
     */
    public void asyncUpdateData(final Widget widget) {
        // Refreshes only an entry already present in memory or the database; a widget never cached
        // is ignored.
        TaskUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    initLocker.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The widget's own id, language and requestDigest rebuild the same key that
                // fetchDataById used when it stored it.
                String cacheKey = generateCacheKey(widget.id, widget.languageCode, widget.requestDigest);
                if (isWidgetCached(cacheKey, widget.id, widget.languageCode, widget.requestDigest)) {
                    updateCache(cacheKey, widget.id, widget);
                }
            }
        });
    }

    /**
     * 清理所有
     * @return
     */
    public boolean clear() {
        memoryCache.clear();
        return databaseHelper.deleteAll();
    }

    /**
     * 初始化，全量更新数据
     * 
     * @param languageCode
     */
    public void fetchAllWidgetData(final String languageCode) {
        // Without a provider nothing is fetched and no event is reported.
        if (provider == null) {
            return;
        }
        TaskUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    initLocker.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                long startTime = System.currentTimeMillis();
                // The provider is called synchronously on the background thread.
                List<Widget> widgets = provider.getAllWidgetData(languageCode);
                // A null or empty list reports failure and leaves both caches as they were.
                if (widgets == null || widgets.size() <= 0) {
                    monitorGetDataFromServer(false, "getAllWidgetData", startTime, null);
                    return;
                } else {
                    monitorGetDataFromServer(true, "getAllWidgetData", startTime, null);
                }
                // The database is replaced wholesale, whereas the memory map is not cleared, only
                // overwritten for the returned ids.
                databaseHelper.deleteAll();
                // One batch write; its single status is reported once for each widget id.
                boolean updateSuccess = databaseHelper.insertOrUpdate(widgets);
                for (int i = 0; i < widgets.size(); i++) {
                    monitorWriteCache(updateSuccess, widgets.get(i).id);
                }
                for (Widget widget : widgets) {
                    // Keys use the language passed in and an empty digest, for example "home$en$"
                    // for id "home" and language "en".
                    memoryCache.put(generateCacheKey(widget.id, languageCode, ""), widget);
                }
            }
        });
    }

    /**
     * 获取数据
     * @param query
     * @param callback
     */
    public void fetchDataById(final QueryWidgetData query, final DataCallback callback) {
        // Without a provider the callback gets null at once on the calling thread.
        if (provider == null) {
            callback.onDataReturn(null);
            return;
        }

        // With no query only a monitor event is sent; the callback is not invoked.
        if (query == null) {
            JSONObject data = new JSONObject();
            data.put("success", false);
            data.put("runtimeEnv", "Android");
            data.put("sdkVersion", "1.8.2.20250415");
            data.put("error", "Try to fetch data by id but query is NULL");
            FoundationProvider.getInstance(instanceName).getMonitorService().event("get_widget_data", data);
            return;
        }

        TaskUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                try {
                    initLocker.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                long startTime = System.currentTimeMillis();
                List<Widget> widgets = new ArrayList<>();
                WidgetData widgetData = new WidgetData();
                boolean newWidget = false;
                // The digest separates entries for the same position and language whose extra
                // parameters differ.
                String extParamSignMd5 = Md5Util.encode(query.extParams);
                String cacheKey = generateCacheKey(query.positionId, query.languageCode, extParamSignMd5);
                // force clean cache first
                if (query.isForceRequestRemote()) {
                    forceRequestRemote(cacheKey, query, extParamSignMd5, startTime, widgets, callback);
                    return;
                }

                // Memory first, then the database, keyed by the same position, language and
                // digest.
                widgetData.widget = getWidgetFromLocal(cacheKey, query.positionId, query.languageCode, extParamSignMd5);

                // A miss goes to the provider; newWidget then marks the source as "server" and
                // skips the second refresh below.
                if (widgetData.widget == null) {
                    widgetData = getWidgetFromServer(query, extParamSignMd5);
                    newWidget = true;
                }
                // With no widget the callback gets an empty list, while the clear flag can still
                // remove stale entries; a null widget otherwise leaves the cache unchanged.
                if (widgetData.widget == null) {
                    // return empty data
                    returnData(callback, widgets, query.positionId, newWidget, startTime);
                    updateCacheByFlag(widgetData, cacheKey, query);
                    return;
                }
                widgets.add(widgetData.widget);
                // Templates are filled only when the widget carries none; fillTemplateData
                // receives the one-element list.
                if (widgetData.widget.template == null) {
                    FoundationProvider.getInstance(instanceName).getTemplateManager().fillTemplateData(widgets);
                }
                // The callback is posted before the cache write, so the caller is not held up by
                // database work.
                returnData(callback, widgets, query.positionId, newWidget, startTime);
                updateCacheByFlag(widgetData, cacheKey, query);

                // query remote again
                if (!newWidget) {
                    WidgetData remoteWidgetData = getWidgetFromServer(query, extParamSignMd5, false);
                    updateCacheByFlag(remoteWidgetData, cacheKey, query);
                }
            }
        });
    }

    /**
     * 强制从服务端获取数据
     * @param cacheKey
     * @param query
     * @param extParamSignMd5
     * @param startTime
     * @param widgets
     * @param callback
     */
    private void forceRequestRemote(String cacheKey, QueryWidgetData query, String extParamSignMd5, long startTime, List<Widget> widgets, DataCallback callback) {
        // Both cache levels are cleared before the request, so if the provider returns no widget
        // nothing remains cached for this key.
        cleanCache(cacheKey, query.positionId);
        WidgetData remoteWidgetData = getWidgetFromServer(query, extParamSignMd5);
        // Only a non-null widget is added, so the callback may receive an empty list.
        if (remoteWidgetData.widget != null) {
            widgets.add(remoteWidgetData.widget);
            // Unlike the cached path, templates are filled whenever a widget came back.
            FoundationProvider.getInstance(instanceName).getTemplateManager().fillTemplateData(widgets);
        }
        returnData(callback, widgets, query.positionId, true, startTime);
        updateCacheByFlag(remoteWidgetData, cacheKey, query);
    }

    /**
     * 初始化数据
     * @param context
     * @param dataProvider
     */
    public void init(Context context, DataProvider dataProvider) {
        // Both fields are set before countDown, so tasks released from the latch see the database
        // and provider.
        databaseHelper = new WidgetDatabaseHelper(context, instanceName);
        provider = dataProvider;
        // 等待查询动态挂件数据
        initLocker.countDown();
    }

    /**
     * 生成缓存key
     * @param positionId
     * @param languageCode
     * @param extParamSignMd5
     * @return
     */
    private String generateCacheKey(String positionId, String languageCode, String extParamSignMd5) {
        // For example "home", "en" and digest "abc" give "home$en$abc"; a null part appears as
        // "null".
        return positionId + "$" + languageCode + "$" + extParamSignMd5;
    }

    /**
     * 获取动态挂件对象
     * @param key
     * @param positionId
     * @param languageCode
     * @param extParamSignMd5
     * @return
     */
    private Widget getWidgetFromLocal(String key, String positionId, String languageCode, String extParamSignMd5) {
        // A database hit is returned but not copied into memoryCache here.
        Widget widget = memoryCache.get(key);
        if (widget == null) {
            widget = databaseHelper.queryByIdAndLanguage(positionId, languageCode, extParamSignMd5);
        }
        return widget;
    }

    /**
     * 远程服务器获取数据
     * @param query
     * @param extParamSignMd5
     * @return
     */
    private WidgetData getWidgetFromServer(QueryWidgetData query, String extParamSignMd5) {
        // Tracked by default; only the background refresh in fetchDataById skips tracking.
        return getWidgetFromServer(query, extParamSignMd5, true);
    }

    /**
     * 远程服务器获取数据
     * @param query
     * @param extParamSignMd5
     * @param needTrack
     * @return
     */
    private WidgetData getWidgetFromServer(QueryWidgetData query, String extParamSignMd5, boolean needTrack) {
        long startTime = System.currentTimeMillis();
        WidgetData widgetData = provider.getWidgetDataById(query);
        if (widgetData.widget != null) {
            // Stamping the digest lets asyncUpdateData later rebuild the same cache key from the
            // widget alone.
            widgetData.widget.requestDigest = extParamSignMd5;
        }
        // When false, no get_data_from_server event is sent.
        if (needTrack) {
            monitorGetDataFromServer(widgetData.widget != null, "getWidgetDataById", startTime, query.positionId);
        }
        return widgetData;
    }

    /**
     * 判断本地是否已缓存
     * @param key
     * @param positionId
     * @return
     */
    private boolean isWidgetCached(String key, String positionId, String languageCode, String extParamSignMd5) {
        // True if the entry is in either memory or the database.
        Widget cachedData = getWidgetFromLocal(key, positionId, languageCode, extParamSignMd5);
        return cachedData != null;
    }

    /**
     * 监控上报
     * @param success
     * @param type
     * @param startTime
     * @param positionId
     */
    private void monitorGetDataFromServer(boolean success, String type, long startTime, String positionId) {
        JSONObject data = new JSONObject();
        data.put("success", success);
        data.put("type", type);
        // Milliseconds since startTime, which the caller takes just before the provider call.
        data.put("duration", System.currentTimeMillis() - startTime);
        // The full fetch passes null here, so its event carries no positionId.
        if (!TextUtils.isEmpty(positionId)) {
            data.put("positionId", positionId);
        }
        data.put("sdkVersion", "1.8.2.20250415");
        FoundationProvider.getInstance(instanceName).getMonitorService().event("get_data_from_server", data);
    }

    /**
     * 监控上报
     * @param success
     * @param positionId
     */
    private void monitorWriteCache(boolean success, String positionId) {
        JSONObject data = new JSONObject();
        data.put("success", success);
        data.put("positionId", positionId);
        data.put("sdkVersion", "1.8.2.20250415");
        FoundationProvider.getInstance(instanceName).getMonitorService().event("widget_write_cache", data);
    }

    /**
     * 返回数据
     * @param callback
     * @param widgets
     * @param positionId
     * @param newWidget
     * @param startTime
     */
    private void returnData(final DataCallback callback, final List<Widget> widgets, String positionId, boolean newWidget, long startTime) {
        // The callback runs on the main thread; the monitor event below is sent from the current
        // thread without waiting for it.
        TaskUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onDataReturn(widgets);
            }
        });

        JSONObject data = new JSONObject();
        // Success means a non-empty list.
        data.put("success", !widgets.isEmpty());
        data.put("positionId", positionId);
        data.put("duration", System.currentTimeMillis() - startTime);
        data.put("sdkVersion", "1.8.2.20250415");
        data.put("source", newWidget ? "server" : "cache");
        FoundationProvider.getInstance(instanceName).getMonitorService().event("get_widget_data", data);
    }

    /**
     * 更新缓存
     * @param cacheKey
     * @param positionId
     * @param widget
     */
    private void updateCache(String cacheKey, String positionId, Widget widget) {
        // A null widget is a no-op, so a failed response never overwrites a cached one.
        if (widget == null) {
            return;
        }
        memoryCache.put(cacheKey, widget);
        boolean writeStatus = databaseHelper.insertOrUpdate(widget);
        // 监控日志
        monitorWriteCache(writeStatus, positionId);
    }

    /**
     * 根据标记清理或更新缓存
     * @param widgetData
     * @param cacheKey
     * @param query
     */
    private void updateCacheByFlag(WidgetData widgetData, String cacheKey, QueryWidgetData query) {
        // A null flag counts as false, so the cache is updated.
        if (widgetData.clearCacheFlag != null && widgetData.clearCacheFlag) {
            cleanCache(cacheKey, query.positionId);
        } else {
            updateCache(cacheKey, query.positionId, widgetData.widget);
        }
    }

    /**
     * 清理指定 positionId 的动态挂件数据
     * @param positionId
     */
    public void cleanCache(String positionId) {
        // Matches keys starting with positionId followed by "$". Removing during iteration is
        // allowed on a ConcurrentHashMap key set.
        for (String key : memoryCache.keySet()) {
            // The "$" suffix avoids prefix clashes: for positionId "home", the key "home1$en$x"
            // does not match but "home$en$x" does.
            if (key.startsWith(positionId + "$")) {
                memoryCache.remove(key);
            }
        }
        // The database is cleared by position id regardless of language or digest.
        databaseHelper.delete(positionId);
    }
}
