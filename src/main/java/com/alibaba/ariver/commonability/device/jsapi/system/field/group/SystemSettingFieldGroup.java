/*
 * Answers system-setting fields for a mini-app page: bluetooth, location and wifi switches, screen
 * orientation and media volume. The three switch values go through the shared
 * SystemInfoCacheManager: a non-forced read copies the cached value when one exists, and otherwise
 * asks SystemUtils and writes the result back to the cache. initFields forces fresh reads, and on
 * its first call in the process it registers three broadcast receivers. These receivers keep the
 * cached switches current as the system state changes. Orientation and volume are not cached and
 * are worked out again on every request.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.core.service.SystemUtils;
import com.alibaba.ariver.commonability.device.jsapi.system.field.base.DynamicFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.tool.SystemInfoCacheManager;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * System setting fields group, include bluetoothEnabled, locationEnabled, wifiEnabled, deviceOrientation
 *
 * @see SystemUtils
 *
 */
public class SystemSettingFieldGroup extends DynamicFieldGroup {

    public static final String FIELD_BLUETOOTH_ENABLED = "bluetoothEnabled";
    public static final String FIELD_LOCATION_ENABLED = "locationEnabled";
    public static final String FIELD_WIFI_ENABLED = "wifiEnabled";
    public static final String FIELD_DEVICE_ORIENTATION = "deviceOrientation";
    public static final String FIELD_MEDIA_VOLUME = "mediaVolume";

    private static final String TAG = "SystemSettingFieldGroup";
    /**
     * Holds the four names reported by getFieldNames; mediaVolume is not in it, though
     * getFieldValues will answer it when asked.
     */
    private final Set<String> setGroup = new HashSet<String>();
    /**
     * Static, so it is shared by every instance; receivers are registered once per process, not
     * once per group.
     */
    private static volatile boolean isInit = false;

    public SystemSettingFieldGroup(){
        setGroup.add(FIELD_BLUETOOTH_ENABLED);
        setGroup.add(FIELD_LOCATION_ENABLED);
        setGroup.add(FIELD_WIFI_ENABLED);
        setGroup.add(FIELD_DEVICE_ORIENTATION);
    }

    @Override
    public Set<String> getFieldNames() {
        // Returns this group's own set rather than a copy, so any change a caller makes alters the
        // names this group reports.
        return setGroup;
    }

    /**
     * 查询字段动态值
     *
     * @param selectedFields 需要补充的字段列表
     * @return map<selection field, field value>
     */
    @Override
    public Map<String, Object> getFieldValues(Context context, App page, List<String> selectedFields) {
        // Only the selected keys appear in the result, so an empty selection gives an empty map.
        Map<String, Object> values = new HashMap<String, Object>();
        if(selectedFields.contains(FIELD_BLUETOOTH_ENABLED)) {
            initBlueTooth(values, false);
        }

        if(selectedFields.contains(FIELD_LOCATION_ENABLED)) {
            initGPS(context, values, false);
        }

        if(selectedFields.contains(FIELD_WIFI_ENABLED)) {
            initWifi(context, values, false);
        }
        if(selectedFields.contains(FIELD_MEDIA_VOLUME)) {
            values.put(FIELD_MEDIA_VOLUME, SystemUtils.getDeviceVolume(context));
        }
        if (selectedFields.contains(FIELD_DEVICE_ORIENTATION)) {
            values.put(FIELD_DEVICE_ORIENTATION, getScreenOrientation(page));
        }

        return values;
    }

    private void initBlueTooth(Map<String, Object> values, boolean isForce)
    {
        // When putFiled returns true, it has already copied the cached value into values. If
        // caching is switched off, it returns false, so the value is read live each time.
        if (!isForce && SystemInfoCacheManager.instance().putFiled(FIELD_BLUETOOTH_ENABLED, values)) {
            return;
        }
        boolean isBluetoothEnabled =  SystemUtils.isBluetoothEnabled();
        values.put(FIELD_BLUETOOTH_ENABLED, isBluetoothEnabled);
        // Stores the value so that later non-forced reads skip SystemUtils; addFiled drops it when
        // caching is off.
        SystemInfoCacheManager.instance().addFiled(FIELD_BLUETOOTH_ENABLED, isBluetoothEnabled);
    }

    private void initGPS(Context context, Map<String, Object> values, boolean isForce)
    {
        if (!isForce && SystemInfoCacheManager.instance().putFiled(FIELD_LOCATION_ENABLED, values)) {
            return;
        }
        boolean isGpsEnabled = SystemUtils.isGpsEnabled(context);
        values.put(FIELD_LOCATION_ENABLED, isGpsEnabled);
        SystemInfoCacheManager.instance().addFiled(FIELD_LOCATION_ENABLED, isGpsEnabled);
    }

    private void initWifi(Context context, Map<String, Object> values, boolean isForce)
    {
        if (!isForce && SystemInfoCacheManager.instance().putFiled(FIELD_WIFI_ENABLED, values)) {
            return ;
        }
        boolean isWifiEnabled =SystemUtils.isWifiEnabled(context);
        values.put(FIELD_WIFI_ENABLED, isWifiEnabled);
        SystemInfoCacheManager.instance().addFiled(FIELD_WIFI_ENABLED, isWifiEnabled);
    }
    /**
     * 查询字段动态值
     *
     * @param selectedFields 需要补充的字段列表
     * @param values         需要添加的值
     */
    @Override
    public void putFieldValues(Context context, App page, List<String> selectedFields, Map<String, Object> values) {
        if(selectedFields.contains(FIELD_BLUETOOTH_ENABLED)) {
            initBlueTooth(values, false);
        }

        if(selectedFields.contains(FIELD_LOCATION_ENABLED)) {
            initGPS(context, values, false);
        }

        if(selectedFields.contains(FIELD_WIFI_ENABLED)) {
            initWifi(context, values, false);
        }
        if (selectedFields.contains(FIELD_DEVICE_ORIENTATION)) {
            values.put(FIELD_DEVICE_ORIENTATION, getScreenOrientation(page));
        }
    }
    @Override
    public Set<String> initFields(Context context, Map<String, Object> values){
        // Registers the receivers first, then the forced reads below overwrite whatever the cache
        // held.
        init(context);
        initBlueTooth(values, true);
        initGPS(context, values, true);
        initWifi(context, values, true);
        SystemUtils.getDeviceVolume(context);
        // Always returns an empty set; the values reach the caller's map and the shared cache
        // instead.
        return new HashSet<String>();
    }

    /**
     * Is this group supports dynamic field values
     */
    @Override
    public boolean isDynamicFields() {
        return false;
    }

    private String getScreenOrientation(App page) {
        // Stays "unknown" when the orientation is neither landscape nor portrait, or when any step
        // of the page, render or activity chain throws.
        String screenOrientation = "unknown";
        try {
            int orientation = page.getActivePage().getRender().getActivity().
                    getResources().getConfiguration().orientation;
            switch (orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    screenOrientation = "landscape";
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    screenOrientation = "portrait";
                    break;
            }
        } catch (Exception e) {
            // Only the message is logged at debug level, and the method still returns the default.
            RVLogger.d(TAG, e.getMessage());
        }
        return screenOrientation;
    }
    /**
     * Each receiver passes a throwaway map; the point is the side effect of the forced init
     * writing the fresh value into the shared cache.
     */
    private BroadcastReceiver mWifiStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Map<String, Object> values = new HashMap<>();
                // Forced, so the stale cached value is not copied back and the live wifi state
                // replaces it.
                initWifi(context, values, true);
                RVLogger.d("gdp", "SystemSettingFieldGroup.WifiStatusReceiver");
            }
        }
    };
    private BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                Map<String, Object> values = new HashMap<>();
                initBlueTooth(values, true);
                RVLogger.d("gdp", "SystemSettingFieldGroup.ACTION_STATE_CHANGED");
            }
        }
    };
    private BroadcastReceiver mGpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                //接收广播处理
                Map<String, Object> values = new HashMap<>();
                initGPS(context, values, true);
                RVLogger.d("gdp","SystemSettingFieldGroup.SystemSettingFieldGroup.gps" );
            }
        }
    };
    private void init(Context context)
    {
        // Fast path without the lock once registration has happened.
        if (isInit)
        {
            return;
        }
        synchronized (this)
        {
            if (isInit)
            {
                return;
            }
            // The flag is set inside the lock before any registration, so a concurrent caller
            // returns at once. If a registerReceiver call below throws, the flag stays true and
            // registration is not retried.
            isInit = true;
        }
        //gps定位开启
        IntentFilter gpsFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        // The receivers belong to this instance, so only the first group to reach init gets cache
        // updates from broadcasts.
        context.registerReceiver(mGpsReceiver, gpsFilter);
        //蓝牙状态
        IntentFilter BluetoothFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(mBluetoothReceiver, BluetoothFilter);

        //Wifi状态
        IntentFilter wifiStatFilt = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(mWifiStatusReceiver,wifiStatFilt);

    }
}
