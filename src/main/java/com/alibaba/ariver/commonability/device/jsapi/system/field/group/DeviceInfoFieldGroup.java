/*
 * Supplies basic device fields: the API level, brand, OS release, model, platform and ABI from
 * android.os.Build, plus the refresh rate of the active page's display. Each value helper first
 * calls SystemInfoCacheManager.putFiled. Only when it returns false is the value computed, put
 * into the caller's map and registered through addFiled. initFields preloads five fields,
 * putFieldValues fills the requested ones into the caller's map, and getFieldValues builds a fresh
 * JSONObject. refreshRate is served only when a per-appId config switch is on, and that switch is
 * remembered in appIdMap.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.core.util.ConfigService;
import com.alibaba.ariver.commonability.device.jsapi.system.field.base.DynamicFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.tool.SystemInfoCacheManager;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceInfoFieldGroup extends DynamicFieldGroup {

    public static final String FIELD_SYSTEM = "system";
    public static final String FIELD_API_LEVEL = "apiLevel";
    public static final String FIELD_BRAND = "brand";
    public static final String FIELD_MODEL = "model";
    public static final String FIELD_PLATFORM = "platform";
    public static final String FIELD_ABI = "abi";
    public static final String FIELD_RATE = "refreshRate";
    private final Set<String> setGroup = new HashSet<>();
    /**
     * Remembers the refreshRate switch per appId, so ConfigService is read once for each appId and
     * later config changes are not picked up for it.
     */
    private ConcurrentHashMap<String, Boolean> appIdMap = new ConcurrentHashMap<>();

    {
        setGroup.add(FIELD_API_LEVEL);
        setGroup.add(FIELD_BRAND);
        setGroup.add(FIELD_SYSTEM);
        setGroup.add(FIELD_PLATFORM);
        setGroup.add(FIELD_MODEL);
        setGroup.add(FIELD_ABI);
        setGroup.add(FIELD_RATE);
    }

    @Override
    public Map<String, Object> getFieldValues(Context context, App app, List<String> fields) {
        JSONObject result = new JSONObject();
        // abi is put directly into the result here. brand, system, model and platform go
        // through the same cached helpers as putFieldValues.
        if (fields.contains(FIELD_ABI)) {
            // Build.CPU_ABI is read on every call without the cache round-trip, and only this
            // method serves abi.
            result.put(FIELD_ABI, Build.CPU_ABI);
        }
        if (fields.contains(FIELD_BRAND)) {
            initBrand(result);
        }
        if (fields.contains(FIELD_SYSTEM)) {
            initSystem(result);
        }
        if (fields.contains(FIELD_MODEL)) {
            initModel(result);
        }
        if (fields.contains(FIELD_PLATFORM)) {
            initPlatForm(result);
        }
        // Both the request and the appId switch are needed, and app must be non-null whenever
        // refreshRate is requested because its appId is read.
        if (fields.contains(FIELD_RATE) && getRefreshRateOpen(app.getAppId())) {
            initRate(result, app);
        }
        return result;
    }

    @Override
    public void putFieldValues(Context context, App app, List<String> fields, Map<String, Object> cachedValues) {
        // apiLevel is filled here and by initFields, but getFieldValues never returns it.
        if (fields.contains(FIELD_API_LEVEL)) {
            initSdkInit(cachedValues);
        }
        if (fields.contains(FIELD_BRAND)) {
            initBrand(cachedValues);
        }
        if (fields.contains(FIELD_SYSTEM)) {
            initSystem(cachedValues);
        }
        if (fields.contains(FIELD_PLATFORM)) {
            initPlatForm(cachedValues);
        }
        if (fields.contains(FIELD_MODEL)) {
            initModel(cachedValues);
        }
        if (fields.contains(FIELD_RATE) && getRefreshRateOpen(app.getAppId())) {
            initRate(cachedValues, app);
        }
    }

    private boolean getRefreshRateOpen(String appid) {
        // For example, the first call for an appId reads the config, defaulting to false, and
        // stores it; later calls for that appId return the stored Boolean.
        if (appIdMap.containsKey(appid) && appIdMap.get(appid) != null) {
            return appIdMap.get(appid);
        } else {
            boolean value = ConfigService.rvGetBoolean(appid, "ta_getDeviceBaseInfo_refreshRate_wl", false);
            appIdMap.put(appid, value);
            return value;
        }
    }

    @Override
    public Set<String> initFields(Context context, Map<String, Object> cachedValues) {
        // Preloads five of the seven names and leaves abi and refreshRate to request time, yet it
        // still returns the full set.
        initSdkInit(cachedValues);
        initBrand(cachedValues);
        initSystem(cachedValues);
        initModel(cachedValues);
        initPlatForm(cachedValues);
        return setGroup;
    }

    @Override
    public boolean isDynamicFields() {
        return false;
    }

    @Override
    public Set<String> getFieldNames() {
        return setGroup;
    }

    private void initSdkInit(Map<String, Object> cachedValues) {
        // A false result means the field still needs a value, so the boxed SDK_INT is written to
        // both the caller's map and the manager.
        if (!SystemInfoCacheManager.instance().putFiled(FIELD_API_LEVEL, cachedValues)) {
            Integer apiLevel = Build.VERSION.SDK_INT;
            cachedValues.put(FIELD_API_LEVEL, apiLevel);
            SystemInfoCacheManager.instance().addFiled(FIELD_API_LEVEL, apiLevel);
        }
    }

    private void initBrand(Map<String, Object> cachedValues) {
        if (!SystemInfoCacheManager.instance().putFiled(FIELD_BRAND, cachedValues)) {
            String brand = Build.BRAND;
            cachedValues.put(FIELD_BRAND, brand);
            SystemInfoCacheManager.instance().addFiled(FIELD_BRAND, brand);
        }
    }

    private void initSystem(Map<String, Object> cachedValues) {
        if (!SystemInfoCacheManager.instance().putFiled(FIELD_SYSTEM, cachedValues)) {
            String system = Build.VERSION.RELEASE;
            cachedValues.put(FIELD_SYSTEM, system);
            SystemInfoCacheManager.instance().addFiled(FIELD_SYSTEM, system);
        }
    }

    private void initModel(Map<String, Object> cachedValues) {
        if (!SystemInfoCacheManager.instance().putFiled(FIELD_MODEL, cachedValues)) {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;

            StringBuilder builder = new StringBuilder();
            // Manufacturer and model are joined by one space, so "Maker" and "X1" give "Maker X1";
            // a model that already begins with the maker name repeats it.
            builder.append(manufacturer).append(" ").append(model);
            String value = builder.toString();
            cachedValues.put(FIELD_MODEL, value);
            SystemInfoCacheManager.instance().addFiled(FIELD_MODEL, value);
        }
    }

    private void initPlatForm(Map<String, Object> cachedValues) {
        if (!SystemInfoCacheManager.instance().putFiled(FIELD_PLATFORM, cachedValues)) {
            // A constant, so this field is identical on every device.
            cachedValues.put(FIELD_PLATFORM, "Android");
            SystemInfoCacheManager.instance().addFiled(FIELD_PLATFORM, "Android");
        }
    }

    private void initRate(Map<String, Object> cachedValues, App app) {
        // Any exception, such as a null page or render, is swallowed, so an unavailable refresh
        // rate only drops this field and does not fail the request.
        try {
            Page page = app.getActivePage();
            Activity activity = page.getRender().getActivity();
            // putFiled is called before the activity check; when putFiled returns false and there
            // is no activity, nothing is written and the field is simply absent.
            if (!SystemInfoCacheManager.instance().putFiled(FIELD_RATE, cachedValues) && activity != null) {
                WindowManager windowManager = activity.getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                // The display reports a float, and rounding turns 59.94 into 60 and 90.0 into 90.
                int refreshRate = Math.round(display.getRefreshRate());
                cachedValues.put(FIELD_RATE, refreshRate);
                SystemInfoCacheManager.instance().addFiled(FIELD_RATE, refreshRate);
            }
        } catch (Exception e) {
        }
    }

}
