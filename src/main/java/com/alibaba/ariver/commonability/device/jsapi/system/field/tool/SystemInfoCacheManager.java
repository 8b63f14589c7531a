/*
 * Keeps a process-wide cache of system-info field values keyed by field name, enabled by a config
 * flag read once when the singleton is built. Field groups call putFiled to copy a cached value
 * into a result map and addFiled to store a fresh one. When isUserCache is false, both become
 * no-ops and getFiled returns null, so callers always compute live values. initFileds and
 * dynamicFileds ask SystemInfoManager to fill or refresh the values. Each group getter runs
 * dynamicFileds first while needRefresh is set. The class also forwards runnables to an optional
 * AppTrigger.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.tool;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.commonability.device.jsapi.system.field.SystemInfoManager;
import com.alibaba.ariver.commonability.device.jsapi.system.field.base.FieldGroup;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.exthub.utils.ExthubConfigManager;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemInfoCacheManager {

    /**
     * Volatile, so the double-checked locking in instance() never hands out a partly built object.
     */
    private static volatile SystemInfoCacheManager mSystemInfoCacheManager = null;
    private AppTrigger appTrigger;
    /**
     * A concurrent map, because broadcast receivers and request threads write to it at the same
     * time; it rejects null keys and values.
     */
    private Map<String, Object> mCacheMap = new ConcurrentHashMap<String, Object>();
    /**
     * While true, the next group getter refreshes first. It is cleared only after a refresh call
     * completes, so an early return or a failure leaves it set for a retry.
     */
    public volatile boolean needRefresh = false;
    /**
     * Read once at construction and defaults to false, so caching stays off unless the config
     * enables it.
     */
    public volatile boolean isUserCache = getConfigCacheValue("ta_system_info_cache_optimize_cb", false);
    private static final String TAG = "SystemInfoCacheManager";
    public interface  AppTrigger{
        void onAppTrigger(Runnable runnable);
    }
    public static SystemInfoCacheManager instance()
    {
        if (mSystemInfoCacheManager == null)
        {
            synchronized (SystemInfoCacheManager.class)
            {
                if (mSystemInfoCacheManager == null)
                {
                    mSystemInfoCacheManager = new SystemInfoCacheManager();
                }
            }
        }
        return mSystemInfoCacheManager;
    }
    private  SystemInfoCacheManager()
    {

    }
    public void dynamicFileds(Context context)
    {
        try {
            // Returns early with caching off or no context, leaving needRefresh unchanged.
            if (context == null || !isUserCache)
            {
                return;
            }
            SystemInfoManager.getInstance(context).dynamicFields(context, new HashMap<String, Object>());
            needRefresh = false;
        }catch (Throwable e)
        {
            // Failures are logged and swallowed, so getters still return their group; needRefresh
            // stays true and the next getter tries again.
            RVLogger.e(TAG, "SystemInfoCacheManager.dynamicFileds"+e);
        }
    }
    public boolean getConfigCacheValue(String key, boolean defaultValue)
    {
        return ExthubConfigManager.instance().getConfigCacheValue(key, defaultValue);
    }
    public String getConfigCacheValue(String key, String defaultValue)
    {
        return ExthubConfigManager.instance().getConfigCacheValue(key, defaultValue);
    }
    public void setAppTrigger(AppTrigger trigger)
    {
        appTrigger = trigger;
    }
    public void appTrigger(Runnable runnable)
    {
        // Drops the runnable silently when no trigger has been set.
        if (runnable != null && appTrigger != null)
        {
            appTrigger.onAppTrigger(runnable);
        }
    }
    public void addFiled(String key, Object value)
    {
        // Ignores null values and empty keys; the concurrent map would throw on a null value.
        if (value == null || TextUtils.isEmpty(key) || !isUserCache)
        {
            return ;
        }
        mCacheMap.put(key, value);
    }
    public void removeKey(String key)
    {
        // Works even when caching is off.
        mCacheMap.remove(key);
    }

    /**
     * Returns true only after copying a non-null cached value into map; false tells the caller to
     * compute the value itself.
     */
    public boolean putFiled(String key, Map<String, Object> map)
    {
        if (TextUtils.isEmpty(key) || map == null || !isUserCache)
        {
            return false;
        }
        Object cachedValue = mCacheMap.get(key);
        if (cachedValue == null)
        {
            return false;
        }
        map.put(key, cachedValue);
        return true;
    }

    /**
     * Copies the value cached under key into map under targetKey; for example, a value cached as
     * "a" is written out as "b".
     */
    public boolean putFiled(String targetKey, String key, Map<String, Object> map)
    {
        if (TextUtils.isEmpty(targetKey) || map == null || TextUtils.isEmpty(key) || !isUserCache)
        {
            return false;
        }
        Object cachedValue = mCacheMap.get(key);
        if (cachedValue == null)
        {
            return false;
        }
        map.put(targetKey, cachedValue);
        return true;
    }
    public Object getFiled(String key)
    {
        if (!TextUtils.isEmpty(key) && isUserCache)
        {
            return mCacheMap.get(key);
        }
        // Returns null when caching is off or the key is empty, the same as a cache miss.
        return null;
    }
    public void initFileds(Context context)
    {
        try {
            if (context == null || !isUserCache)
            {
                return;
            }
            SystemInfoManager.getInstance(context).initFields(context, new HashMap<String, Object>());
        }catch (Throwable e)
        {
            RVLogger.e(TAG, "SystemInfoCacheManager.initFileds"+e);
        }
    }
    public FieldGroup getAppBaseInfoFieldGroup(Context context) {
        // Lazy refresh: a pending refresh runs before the group is handed out.
        if(needRefresh){
            dynamicFileds(context);
        }
        return SystemInfoManager.getInstance(context).getAppBaseInfoFieldGroup();
    }

    public FieldGroup getAppSettingFieldGroup(Context context) {
        if(needRefresh){
            dynamicFileds(context);
        }
        return SystemInfoManager.getInstance(context).getAppSettingFieldGroup();
    }

    public FieldGroup getBatteryInfoFieldGroup(Context context) {
        if(needRefresh){
            dynamicFileds(context);
        }
        return SystemInfoManager.getInstance(context).getBatteryInfoFieldGroup();
    }

    public FieldGroup getWindowInfoFieldGroup(Context context) {
        if(needRefresh){
            dynamicFileds(context);
        }
        return SystemInfoManager.getInstance(context).getWindowInfoFieldGroup();
    }

    public FieldGroup getDeviceInfoFieldGroup(Context context) {
        if(needRefresh){
            dynamicFileds(context);
        }
        return SystemInfoManager.getInstance(context).getDeviceInfoFieldGroup();
    }

    public FieldGroup getAppAuthorizeSettingFileGroup(Context context) {
        if(needRefresh){
            dynamicFileds(context);
        }
        return SystemInfoManager.getInstance(context).getAppAuthorizeSettingFileGroup();
    }

    public FieldGroup getSystemSettingFieldGroup(Context context) {
        if(needRefresh){
            dynamicFileds(context);
        }
        return SystemInfoManager.getInstance(context).getSystemSettingFieldGroup();
    }

    public FieldGroup getDevicePerformanceFieldGroup(Context context) {
        if(needRefresh){
            dynamicFileds(context);
        }
        return SystemInfoManager.getInstance(context).getDevicePerformanceFieldGroup();
    }
    /**
     * Passes the request straight through with no cache flag check or error handling.
     */
    public void dynamicPermission(Context context, List<String> permissionList)
    {
        SystemInfoManager.getInstance(context).dynamicPermission(context, permissionList);
    }
}
