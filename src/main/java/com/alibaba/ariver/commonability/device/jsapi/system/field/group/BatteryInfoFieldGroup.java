/*
 * Reports the battery level as a percentage string such as "45%" under the field currentBattery.
 * initFields and putFieldValues both go through initCurrentBattery. On API 23+ with the
 * ta_enable_system_battery_manager flag on, it reads the capacity from BatteryManager; otherwise
 * it falls back to the battery-changed broadcast. Once the fallback has registered the receiver,
 * each later broadcast refreshes mCachedBatteryPercentage and the SystemInfoCacheManager entry.
 * getFieldValues adds nothing, so the value reaches callers only through the filled maps and the
 * cache.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.device.jsapi.system.field.base.FieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.tool.SystemInfoCacheManager;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BatteryInfoFieldGroup implements FieldGroup {

    private static final String FIELD_CURRENT_BATTERY = "currentBattery";
    private final Set<String> setGroup = new HashSet<>();
    /**
     * Registered by getCurrentBatteryPercentage only while no percentage is cached; after that,
     * every battery broadcast overwrites the cached percentage and the manager's field.
     */
    private final BroadcastReceiver mBatteryReceiver;
    /**
     * Stays null until a battery intent has been read; once it is non-null,
     * getCurrentBatteryPercentage returns it without registering again.
     */
    private Integer mCachedBatteryPercentage;

    {
        setGroup.add(FIELD_CURRENT_BATTERY);
        mBatteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    // Integer division truncates, so level 67 of scale 200 gives 6700 / 200 = 33,
                    // stored as "33%".
                    int percentage = 100 * level / scale;
                    mCachedBatteryPercentage = percentage;
                    String value = percentage + "%";
                    SystemInfoCacheManager.instance().addFiled(FIELD_CURRENT_BATTERY, value);
                }
            }
        };
    }

    private int getCurrentBatteryPercentage(Context context) {
        if (mCachedBatteryPercentage != null) {
            return mCachedBatteryPercentage;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering returns the last
            // battery intent at once and the first value needs no wait for onReceive.
            Intent intent = context.getApplicationContext()
                .registerReceiver(mBatteryReceiver, filter);

            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                int percentage = 100 * level / scale;
                mCachedBatteryPercentage = percentage;
                return mCachedBatteryPercentage;
            }
        } catch (Exception e) {
            RVLogger.e("getCurrentBatteryPercentage...e=" + e);
        }
        // Reached after an exception or an unexpected action. It yields the receiver's value if
        // one arrived meanwhile, else 0, which becomes "0%".
        return mCachedBatteryPercentage != null ? mCachedBatteryPercentage : 0;
    }

    @Override
    public Map<String, Object> getFieldValues(Context context, App app, List<String> fields) {
        return new HashMap<>();
    }

    @Override
    public void putFieldValues(Context context, App app, List<String> fields,
                               Map<String, Object> cachedValues) {
        // With isInit false, the result of putFiled decides whether the percentage is computed
        // again.
        initCurrentBattery(false, context, cachedValues);
    }

    @Override
    public Set<String> initFields(Context context, Map<String, Object> cachedValues) {
        // isInit true always recomputes. The caller's map is replaced by a throwaway HashMap, so
        // the value is kept only through addFiled.
        initCurrentBattery(true, context, new HashMap<String, Object>());
        return setGroup;
    }

    @Override
    public boolean isDynamicFields() {
        // Uses the same flag and default that select the BatteryManager path in
        // initCurrentBattery.
        return SystemInfoCacheManager.instance().getConfigCacheValue("ta_enable_system_battery_manager", true);
    }

    @Override
    public Set<String> getFieldNames() {
        return setGroup;
    }

    private void initCurrentBattery(boolean isInit, Context context, Map<String, Object> cachedValues) {
        if (isInit || !SystemInfoCacheManager.instance().putFiled(FIELD_CURRENT_BATTERY, cachedValues)) {
           // For example, a capacity of 82 gives "82%". Below API 23, or with the flag off, the
           // broadcast-derived percentage is used instead.
           String sb = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && SystemInfoCacheManager.instance().getConfigCacheValue("ta_enable_system_battery_manager", true)) ?
                ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                :getCurrentBatteryPercentage(context))
                + "%";
            cachedValues.put(FIELD_CURRENT_BATTERY, sb);
            SystemInfoCacheManager.instance().addFiled(FIELD_CURRENT_BATTERY, sb);
        }
    }

}
