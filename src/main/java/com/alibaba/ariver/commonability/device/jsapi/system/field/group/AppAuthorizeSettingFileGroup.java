/*
 * Reports whether the app holds camera, location, microphone, notification, overlay, calendar and
 * Bluetooth permissions, keeping results in the shared SystemInfoCacheManager so repeated requests
 * can skip system queries. Each permission has a helper that first asks the cache and otherwise
 * queries the system, writes the result into the caller's map and updates the cache.
 * getFieldValues yields authorized/denied strings, while putFieldValues yields booleans and takes
 * its refresh flag from the cache manager. initFields seeds the cache, and dynamicPermission
 * re-reads camera, location and microphone for matching permission names. Until init has run,
 * isInit is false and the helpers cache only granted results.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.core.service.SystemUtils;
import com.alibaba.ariver.commonability.core.util.BluetoothPermissionUtils;
import com.alibaba.ariver.commonability.device.jsapi.system.field.base.DynamicFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.tool.SystemInfoCacheManager;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppAuthorizeSettingFileGroup extends DynamicFieldGroup {

    public static final String FIELD_CAMERA_AUTHORIZED = "cameraAuthorized";
    /**
     * The _2 keys hold the authorized/denied string form in the cache beside the boolean stored
     * under the public key; freshly queried values go into the caller's map under the public key
     * in either form.
     */
    private static final String FIELD_CAMERA_AUTHORIZED_2 = "cameraAuthorized_2";

    public static final String FIELD_CALENDAR_AUTHORIZED = "phoneCalendarAuthorized";

    public static final String FIELD_LOCATION_AUTHORIZED = "locationAuthorized";
    private static final String FIELD_LOCATION_AUTHORIZED_2 = "FIELD_LOCATION_AUTHORIZED_2";

    public static final String FIELD_MICROPHONE_AUTHORIZED = "microphoneAuthorized";
    private static final String FIELD_MICROPHONE_AUTHORIZED_2 = "FIELD_MICROPHONE_AUTHORIZED_2";

    public static final String FIELD_NOTIFICATION_AUTHORIZED = "notificationAuthorized";
    private static final String FIELD_NOTIFICATION_AUTHORIZED_2 = "notificationAuthorized_2";

    public static final String FIELD_OVERLAY_AUTHORIZED = "overlayAuthorized";
    private static final String FIELD_OVERLAY_AUTHORIZED_2 = "FIELD_OVERLAY_AUTHORIZED_2";

    public static final String FILED_BLUETOOTH_AUTHORIZED = "bluetoothAuthorized";

    /**
     * Names this group answers for; returned by getFieldNames, and by initFields when the receiver
     * config is on.
     */
    private final Set<String> setGroup = new HashSet<>();

    public static final String PERMISSION_AUTHORIZED = "authorized";

    public static final String PERMISSION_DENIED = "denied";
    /**
     * Set once by init; together with the receiver config it decides whether the camera, location
     * and microphone helpers also cache denied results.
     */
    private volatile boolean isInit;
    /**
     * Result of enableBluetoothPermissionCheck, read only after init; when false the Bluetooth
     * field is left out of the result.
     */
    private boolean isEnableBluetoothPermission;
    /**
     * Permission names that make dynamicPermission re-query; any one of them in the given list is
     * enough.
     */
    private List<String> AppAuthorize;

    public AppAuthorizeSettingFileGroup(){
        setGroup.add(FIELD_CAMERA_AUTHORIZED);
        setGroup.add(FIELD_LOCATION_AUTHORIZED);
        setGroup.add(FIELD_MICROPHONE_AUTHORIZED);
        setGroup.add(FIELD_NOTIFICATION_AUTHORIZED);
        setGroup.add(FIELD_OVERLAY_AUTHORIZED);
        setGroup.add(FIELD_CALENDAR_AUTHORIZED);
        setGroup.add(FILED_BLUETOOTH_AUTHORIZED);
        AppAuthorize = new LinkedList<>();
        AppAuthorize.add(Manifest.permission.ACCESS_FINE_LOCATION);
        AppAuthorize.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppAuthorize.add(Manifest.permission.ACCESS_FINE_LOCATION);
        AppAuthorize.add(Manifest.permission.CAMERA);
        AppAuthorize.add(Manifest.permission.RECORD_AUDIO);
    }

    // 判断定位权限
    private boolean checkLocationPermission(Context context){
        boolean locationPermission = true;
        // From API 29 only fine location counts as granted; below that, either coarse or fine is
        // enough.
        if(android.os.Build.VERSION.SDK_INT >= 29){
            locationPermission = SystemUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        else{
            locationPermission = SystemUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    || SystemUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return locationPermission;
    }

    /**
     * The Bluetooth flag is computed before isInit is set, so a thread that returns early reads
     * the final value of isEnableBluetoothPermission.
     */
    private void init(Context context) {
        if (isInit) {
            return;
        }
        // Double-checked so enableBluetoothPermissionCheck runs at most once per instance.
        synchronized (this) {
            if (isInit) {
                return;
            }
            isEnableBluetoothPermission = BluetoothPermissionUtils.enableBluetoothPermissionCheck(context);
            isInit = true;
        }
    }

    /**
     * putCache here only picks the value type: true gives a boolean, false the authorized/denied
     * string. Nothing is cached, and when the Bluetooth check is disabled the key is not added at
     * all.
     */
    private void initBlueTooth(Context context, Map<String, Object> map, boolean putCache) {
        init(context);
        if (isEnableBluetoothPermission) {
            boolean isAuthorized = BluetoothPermissionUtils.hasSelfPermissions(context);
            if (putCache) {
                map.put(FILED_BLUETOOTH_AUTHORIZED, isAuthorized);
            } else {
                map.put(FILED_BLUETOOTH_AUTHORIZED, isAuthorized ? PERMISSION_AUTHORIZED : PERMISSION_DENIED);
            }
        }
    }

    /**
     * putCache asks for a fresh query and putBool picks the boolean over the string form;
     * currentKey is the cache key holding the wanted form.
     */
    private void initCameraAuthorized(Context context, Map<String, Object> map, boolean putCache,boolean putBool) {
        String currentKey = putBool ? FIELD_CAMERA_AUTHORIZED : FIELD_CAMERA_AUTHORIZED_2;
        boolean reload = putCache;
        // A cached true wins even over a requested refresh. With putCache true and a cached true,
        // reload becomes false and the cache answers. A cached false, a non-Boolean value or no
        // entry keeps reload true, and the system is queried.
        if ( reload ){
            Object filed_camera_authorized = SystemInfoCacheManager.instance().getFiled(FIELD_CAMERA_AUTHORIZED);
            if ( filed_camera_authorized instanceof Boolean ){
                if ( (boolean) filed_camera_authorized )
                    reload = false;
            }
        }

        // When putFiled reports success, the cached value serves the request and no system call is
        // made; a false result falls through to the query.
        if ( !reload  && SystemInfoCacheManager.instance().putFiled(FIELD_CAMERA_AUTHORIZED, currentKey, map))
            return;

        boolean cameraAuthorized = SystemUtils.hasPermission(context, Manifest.permission.CAMERA);
        String stringAuthorized =  cameraAuthorized ? PERMISSION_AUTHORIZED : PERMISSION_DENIED;
        if ( putBool )
            map.put(FIELD_CAMERA_AUTHORIZED, cameraAuthorized);
        else
            map.put(FIELD_CAMERA_AUTHORIZED, stringAuthorized);

        // With the receiver config on and init done, both forms are cached whatever the result.
        // Otherwise only a grant is cached, and a denial removes both keys, so the next request
        // queries the system again.
        if ( SystemInfoCacheManager.instance().getConfigCacheValue("ta_permision_recerver_open",false) && isInit ){
            RVLogger.d("ApiTimeStatistics_AppSettingFieldGroup.initCameraAuthorized.new");
            SystemInfoCacheManager.instance().addFiled(FIELD_CAMERA_AUTHORIZED, cameraAuthorized);
            SystemInfoCacheManager.instance().addFiled(FIELD_CAMERA_AUTHORIZED_2, stringAuthorized);
        } else {
            if (cameraAuthorized){
                SystemInfoCacheManager.instance().addFiled(FIELD_CAMERA_AUTHORIZED, cameraAuthorized);
                SystemInfoCacheManager.instance().addFiled(FIELD_CAMERA_AUTHORIZED_2, stringAuthorized);
            } else {
                SystemInfoCacheManager.instance().removeKey(FIELD_CAMERA_AUTHORIZED);
                SystemInfoCacheManager.instance().removeKey(FIELD_CAMERA_AUTHORIZED_2);
            }
        }
    }

    /**
     * Same cache-then-query flow as the camera helper, with checkLocationPermission supplying the
     * result and the same rule that a cached true wins over a refresh.
     */
    private void initLocationAuthorized(Context context, Map<String, Object> map, boolean putCache,boolean putBool) {
        String currentKey = putBool ? FIELD_LOCATION_AUTHORIZED : FIELD_LOCATION_AUTHORIZED_2;
        boolean reload = putCache;
        if ( reload ){
            Object filed_camera_authorized = SystemInfoCacheManager.instance().getFiled(FIELD_LOCATION_AUTHORIZED);
            if ( filed_camera_authorized instanceof Boolean ){
                if ( (boolean) filed_camera_authorized )
                    reload = false;
            }
        }

        if ( !reload  && SystemInfoCacheManager.instance().putFiled(FIELD_LOCATION_AUTHORIZED, currentKey, map)){
            return;
        }

        boolean locationAuthorized = checkLocationPermission(context);
        String stringLocation = locationAuthorized? PERMISSION_AUTHORIZED : PERMISSION_DENIED;
        if ( putBool )
            map.put(FIELD_LOCATION_AUTHORIZED, locationAuthorized);
        else
            map.put(FIELD_LOCATION_AUTHORIZED, stringLocation);

        if ( SystemInfoCacheManager.instance().getConfigCacheValue("ta_permision_recerver_open",false) && isInit ){
            RVLogger.d("ApiTimeStatistics_AppSettingFieldGroup.initLocationAuthorized.new");
            SystemInfoCacheManager.instance().addFiled(FIELD_LOCATION_AUTHORIZED, locationAuthorized);
            SystemInfoCacheManager.instance().addFiled(FIELD_LOCATION_AUTHORIZED_2, stringLocation);
        }else  {
            if (locationAuthorized){
                SystemInfoCacheManager.instance().addFiled(FIELD_LOCATION_AUTHORIZED, locationAuthorized);
                SystemInfoCacheManager.instance().addFiled(FIELD_LOCATION_AUTHORIZED_2, stringLocation);
            } else {
                SystemInfoCacheManager.instance().removeKey(FIELD_LOCATION_AUTHORIZED);
                SystemInfoCacheManager.instance().removeKey(FIELD_LOCATION_AUTHORIZED_2);
            }
        }
    }

    /**
     * Same flow as the camera helper for RECORD_AUDIO, including the caching rule that depends on
     * the receiver config and isInit.
     */
    private void initMicroPhoneAuthorized(Context context, Map<String, Object> map, boolean putCache, boolean putBool) {
        String currentKey = putBool ? FIELD_MICROPHONE_AUTHORIZED : FIELD_MICROPHONE_AUTHORIZED_2;
        boolean reload = putCache;
        if ( reload ){
            Object filed_microPhone_authorized = SystemInfoCacheManager.instance().getFiled(FIELD_MICROPHONE_AUTHORIZED);
            if ( filed_microPhone_authorized instanceof Boolean ){
                if ( (boolean) filed_microPhone_authorized )
                    reload = false;
            }
        }

        if ( !reload  && SystemInfoCacheManager.instance().putFiled(FIELD_MICROPHONE_AUTHORIZED, currentKey, map)){
            return;
        }
        boolean microPhoneAuthorized = SystemUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO);
        String stringMicroPhone = microPhoneAuthorized ? PERMISSION_AUTHORIZED : PERMISSION_DENIED;
        if ( putBool )
            map.put(FIELD_MICROPHONE_AUTHORIZED, microPhoneAuthorized);
        else
            map.put(FIELD_MICROPHONE_AUTHORIZED, stringMicroPhone);

        if ( SystemInfoCacheManager.instance().getConfigCacheValue("ta_permision_recerver_open",false) && isInit){
            RVLogger.d("ApiTimeStatistics_AppSettingFieldGroup.initMicroPhoneAuthorized.new");
            SystemInfoCacheManager.instance().addFiled(FIELD_MICROPHONE_AUTHORIZED, microPhoneAuthorized);
            SystemInfoCacheManager.instance().addFiled(FIELD_MICROPHONE_AUTHORIZED_2, stringMicroPhone);
        } else {
            if (microPhoneAuthorized){
                SystemInfoCacheManager.instance().addFiled(FIELD_MICROPHONE_AUTHORIZED, microPhoneAuthorized);
                SystemInfoCacheManager.instance().addFiled(FIELD_MICROPHONE_AUTHORIZED_2, stringMicroPhone);
            } else {
                SystemInfoCacheManager.instance().removeKey(FIELD_MICROPHONE_AUTHORIZED);
                SystemInfoCacheManager.instance().removeKey(FIELD_MICROPHONE_AUTHORIZED_2);
            }
        }
    }

    /**
     * Unlike camera, location and microphone, a requested refresh here always queries the system.
     * The result is cached whether granted or not, regardless of the receiver config.
     */
    private void initNotificationAuthorized(Context context, Map<String, Object> map, boolean putCache, boolean putBool) {
        String currentKey = putBool ? FIELD_NOTIFICATION_AUTHORIZED : FIELD_NOTIFICATION_AUTHORIZED_2;
        boolean reload = putCache;
        if ( !reload  && SystemInfoCacheManager.instance().putFiled(FIELD_NOTIFICATION_AUTHORIZED, currentKey, map)){
            return;
        }

        boolean notificationAuthorized = SystemUtils.isNotificationsEnabled(context);
        String stringNotification = notificationAuthorized ? PERMISSION_AUTHORIZED : PERMISSION_DENIED;
        if ( putBool )
            map.put(FIELD_NOTIFICATION_AUTHORIZED, notificationAuthorized);
        else
            map.put(FIELD_NOTIFICATION_AUTHORIZED, stringNotification);

        SystemInfoCacheManager.instance().addFiled(FIELD_NOTIFICATION_AUTHORIZED, notificationAuthorized);
        SystemInfoCacheManager.instance().addFiled(FIELD_NOTIFICATION_AUTHORIZED, notificationAuthorized);
        SystemInfoCacheManager.instance().addFiled(FIELD_NOTIFICATION_AUTHORIZED_2, stringNotification);
    }

    private void initOverlayAuthorized(Context context, Map<String, Object> map, boolean putCache, boolean putBool) {
        String currentKey = putBool ? FIELD_OVERLAY_AUTHORIZED : FIELD_OVERLAY_AUTHORIZED_2;
        boolean reload = putCache;
        if ( !reload  && SystemInfoCacheManager.instance().putFiled(FIELD_OVERLAY_AUTHORIZED, currentKey, map)){
            return;
        }

        boolean overLayAuthorized = true;
        // Settings.canDrawOverlays exists from API 23; on older versions the value stays true.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            overLayAuthorized = Settings.canDrawOverlays(context);
        }
        String stringOverLay = overLayAuthorized ? PERMISSION_AUTHORIZED : PERMISSION_DENIED;
        if ( putBool )
            map.put(FIELD_OVERLAY_AUTHORIZED, overLayAuthorized);
        else
            map.put(FIELD_OVERLAY_AUTHORIZED, stringOverLay);

        SystemInfoCacheManager.instance().addFiled(FIELD_OVERLAY_AUTHORIZED, overLayAuthorized);
        SystemInfoCacheManager.instance().addFiled(FIELD_OVERLAY_AUTHORIZED_2, stringOverLay);
    }

    /**
     * Calendar is never queried: on a cache miss it is recorded as the authorized string in both
     * the map and the cache.
     */
    private void initPhoneCalendarAuthorized(Map<String, Object> map) {
        if (!SystemInfoCacheManager.instance().putFiled(FIELD_CALENDAR_AUTHORIZED, map)){
            map.put(FIELD_CALENDAR_AUTHORIZED, PERMISSION_AUTHORIZED);
            SystemInfoCacheManager.instance().addFiled(FIELD_CALENDAR_AUTHORIZED, PERMISSION_AUTHORIZED);
        }
    }

    /**
     * fieldNames holds Android permission names. If any is in AppAuthorize, camera, location and
     * microphone are re-read with a refresh and boolean form requested. The values map is then
     * dropped, so the only effect is on the shared cache, and a cached true still answers without
     * a system call. A null context does nothing.
     */
    public void dynamicPermission(Context context, List<String> fieldNames){
        if ( context == null )
            return;
        RVLogger.d("AppAuthorizeSettingFileGroup", "ApiTimeStatistics_AppSettingFieldGroup.onReceive");
        boolean isContains = false;
        if (fieldNames != null  && !fieldNames.isEmpty()){
            for ( String permission:fieldNames){
                if (AppAuthorize.contains(permission)){
                    isContains = true;
                    break;
                }
            }
        }
        HashMap<String, Object> values = new HashMap<>();
        if ( isContains) {
            initCameraAuthorized(context, values, true, true);
            initLocationAuthorized(context, values, true, true);
            initMicroPhoneAuthorized(context, values, true, true);
        }
    }

    @Override
    public Set<String> getFieldNames() {
        return setGroup;
    }


    /**
     * Returns the string forms. fieldList must be non-null because contains is called on it
     * directly. Notification and calendar are filled before the version check, so they survive the
     * early return below API 23.
     */
    @Override
    public Map<String, Object> getFieldValues(Context context,App app, List<String> fieldList) {
        Map<String, Object> values = new HashMap<String, Object>();
        if(fieldList.contains(FIELD_NOTIFICATION_AUTHORIZED)){
            initNotificationAuthorized(context,values,false, false);
        }
        if (fieldList.contains(FIELD_CALENDAR_AUTHORIZED)){
            values.put(FIELD_CALENDAR_AUTHORIZED, PERMISSION_AUTHORIZED);
        }
        // Below API 23, camera, location, microphone and overlay are reported as authorized
        // without checks, whether or not they were asked for; Bluetooth is skipped.
        if (Build.VERSION.SDK_INT < 23) {
            values.put(FIELD_CAMERA_AUTHORIZED, PERMISSION_AUTHORIZED);
            values.put(FIELD_LOCATION_AUTHORIZED, PERMISSION_AUTHORIZED);
            values.put(FIELD_MICROPHONE_AUTHORIZED, PERMISSION_AUTHORIZED);
            values.put(FIELD_OVERLAY_AUTHORIZED, PERMISSION_AUTHORIZED);
            return values;
        }

        if (fieldList.contains(FIELD_CAMERA_AUTHORIZED)){
            initCameraAuthorized(context,values,false,false);
        }

        if(fieldList.contains(FIELD_MICROPHONE_AUTHORIZED)){
            initMicroPhoneAuthorized(context,values,false,false);
        }

        if (fieldList.contains(FIELD_OVERLAY_AUTHORIZED)){
            initOverlayAuthorized(context,values, false,false);
        }

        if(fieldList.contains(FIELD_LOCATION_AUTHORIZED)){
            initLocationAuthorized(context,values,false,false);
        }

        if(fieldList.contains(FILED_BLUETOOTH_AUTHORIZED)) {
            initBlueTooth(context, values, false);
        }
        return values;
    }

    /**
     * 初始化各权限状态到缓存
     * @param context
     */
    @Override
    public Set<String> initFields(Context context, Map<String, Object> dstMap) {
        // init runs first, so isInit is already true when the helpers decide how to cache. Only
        // calendar reaches dstMap; the other results go to a throwaway map and matter only for the
        // cache, each with a refresh and the boolean form requested.
        init(context);
        HashMap<String, Object> values = new HashMap<String, Object>();
        initPhoneCalendarAuthorized(dstMap);
        initNotificationAuthorized(context,values,true, true);
        initCameraAuthorized(context,values,true,true);
        initMicroPhoneAuthorized(context, values, true,true);
        initOverlayAuthorized(context,values, true,true);
        initLocationAuthorized(context,values,true,true);
        // The group's names are returned only when the receiver config is on; otherwise the set is
        // empty.
        if(SystemInfoCacheManager.instance().getConfigCacheValue("ta_permision_recerver_open",false)){
            //打开动态监听执行正常流程
            return setGroup;
        }
        return new HashSet<>();
    }

    @Override
    public boolean isDynamicFields() {
        return true;
    }

    @Override
    public void putFieldValues(Context context, App app, List<String> fieldList, Map<String, Object> values) {
        // needRefresh from the cache manager becomes putCache for every helper, so true asks each
        // one to query again. Camera, location and microphone still accept a cached true without a
        // query.
        boolean putCache = SystemInfoCacheManager.instance().needRefresh;
        if (fieldList.contains(FIELD_NOTIFICATION_AUTHORIZED)){
            initNotificationAuthorized(context,values,putCache, true);
        }

        // Calendar stays the authorized string even though the other fields in this method are
        // booleans.
        if (fieldList.contains(FIELD_CALENDAR_AUTHORIZED)){
            values.put(FIELD_CALENDAR_AUTHORIZED, PERMISSION_AUTHORIZED);
        }

        // Same early exit as getFieldValues but with boolean true; Bluetooth is again skipped.
        if (Build.VERSION.SDK_INT < 23) {
            values.put(FIELD_CAMERA_AUTHORIZED, true);
            values.put(FIELD_LOCATION_AUTHORIZED, true);
            values.put(FIELD_MICROPHONE_AUTHORIZED, true);
            values.put(FIELD_OVERLAY_AUTHORIZED, true);
            return;
        }

        if (fieldList.contains(FIELD_CAMERA_AUTHORIZED)){
            initCameraAuthorized(context, values, putCache, true);
        }

        if (fieldList.contains(FIELD_MICROPHONE_AUTHORIZED)){
            initMicroPhoneAuthorized(context, values, putCache, true);
        }

        if (fieldList.contains(FIELD_OVERLAY_AUTHORIZED)){
            initOverlayAuthorized(context, values, putCache, true);
        }

        if (fieldList.contains(FIELD_LOCATION_AUTHORIZED)){
            initLocationAuthorized(context, values, putCache, true);
        }

        if (fieldList.contains(FILED_BLUETOOTH_AUTHORIZED)){
            // true selects the boolean form; the Bluetooth result is never cached.
            initBlueTooth(context, values, true);
        }
    }
}
