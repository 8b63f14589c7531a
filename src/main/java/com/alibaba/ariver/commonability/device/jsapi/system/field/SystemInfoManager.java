/*
 * Keeps one process-wide set of ten field groups behind getSystemInfo and fans each request out to
 * them in list order. getValues has every group write its fields into one shared result.
 * initFields and dynamicFields let the groups fill a shared values map, and dynamicPermission goes
 * only to the authorize-setting group. Eight groups are also kept in fields so callers can reach
 * one directly; the storage and mini program groups exist only in the list.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field;

import android.content.Context;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.device.jsapi.system.field.base.FieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.group.AppAuthorizeSettingFileGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.group.AppBaseInfoFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.group.AppSettingFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.group.BatteryInfoFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.group.DeviceInfoFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.group.DevicePerformanceFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.group.DeviceStorageFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.group.MiniProgramInfoFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.group.SystemSettingFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.group.WindowInfoFieldGroup;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Process-wide owner of the getSystemInfo field groups: a call asks every group in turn to put
 * the fields it answers for into one result.
 */
public class SystemInfoManager {

    /**
     * volatile, so that under the double-checked locking in getInstance a thread that sees a
     * non-null instance also sees its fully built groups.
     */
    private static volatile SystemInfoManager sInstance;

    private final AppBaseInfoFieldGroup mAppBaseInfoFieldGroup = new AppBaseInfoFieldGroup();
    private final AppSettingFieldGroup mAppSettingFieldGroup = new AppSettingFieldGroup();
    private final BatteryInfoFieldGroup mBatteryInfoFieldGroup = new BatteryInfoFieldGroup();
    private final WindowInfoFieldGroup mWindowInfoFieldGroup = new WindowInfoFieldGroup();
    private final DeviceInfoFieldGroup mDeviceInfoFieldGroup = new DeviceInfoFieldGroup();
    private final AppAuthorizeSettingFileGroup mAppAuthorizeSettingFileGroup = new AppAuthorizeSettingFileGroup();
    private final SystemSettingFieldGroup mSystemSettingFieldGroup = new SystemSettingFieldGroup();
    private final DevicePerformanceFieldGroup mDevicePerformanceFieldGroup = new DevicePerformanceFieldGroup();
    /**
     * The list fixes the order in which groups run for every call below. Arrays.asList gives a
     * fixed-size list, so groups cannot be added or removed at run time.
     */
    private final List<FieldGroup> mFieldGroups = Arrays.asList(mAppBaseInfoFieldGroup, mAppSettingFieldGroup,
            mBatteryInfoFieldGroup, mWindowInfoFieldGroup, mDeviceInfoFieldGroup, mAppAuthorizeSettingFileGroup,
            mSystemSettingFieldGroup, mDevicePerformanceFieldGroup, new DeviceStorageFieldGroup(),
            new MiniProgramInfoFieldGroup());

    private SystemInfoManager() {
    }

    public static SystemInfoManager getInstance(Context context) {
        // The first check avoids taking the lock once the instance exists. The second, inside the
        // lock, keeps two racing first callers from building two managers.
        if (sInstance == null) {
            synchronized (SystemInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new SystemInfoManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The values of the fields in options; an empty options list asks for every group's fields,
     * the safe area only when safeArea is set. Options may also hold markers a group reads (such
     * as fix_screen), so each group gets the whole list.
     */
    public JSONObject getValues(Context context, App app, List<String> options, boolean safeArea) {
        JSONObject result = new JSONObject();
        for (FieldGroup group : mFieldGroups) {
            List<String> fields = options;
            if (options == null || options.isEmpty()) {
                // The names are copied so that the removal below works on a private list, whatever
                // getFieldNames returns. For groups without the safe area field the remove does
                // nothing, and a null options list is handled like an empty one.
                fields = new ArrayList<>(group.getFieldNames());
                if (!safeArea) {
                    fields.remove(WindowInfoFieldGroup.FIELD_SAFE_AREA);
                }
            }
            // Each group adds to the same result object, so the returned JSON holds all the
            // groups' answers together.
            group.putFieldValues(context, app, fields, result);
        }
        return result;
    }

    /**
     * Runs every group's initFields, which fills the shared cache.
     */
    public void initFields(Context context, Map<String, Object> values) {
        // Every group gets the same values map, in list order.
        for (FieldGroup group : mFieldGroups) {
            group.initFields(context, values);
        }
    }

    /**
     * Reads again the groups whose values change while the app runs.
     */
    public void dynamicFields(Context context, Map<String, Object> values) {
        for (FieldGroup group : mFieldGroups) {
            // Only groups that report isDynamicFields re-run initFields, writing again into the
            // caller's map. Entries from the other groups are left as they are.
            if (group.isDynamicFields()) {
                group.initFields(context, values);
            }
        }
    }

    public void dynamicPermission(Context context, List<String> permissionList) {
        // Permission changes go only to the authorize-setting group; the other groups are not
        // refreshed.
        mAppAuthorizeSettingFileGroup.dynamicPermission(context, permissionList);
    }

    /**
     * The getters hand out the same group instances that the list runs, not copies.
     */
    public FieldGroup getAppBaseInfoFieldGroup() {
        return mAppBaseInfoFieldGroup;
    }

    public FieldGroup getAppSettingFieldGroup() {
        return mAppSettingFieldGroup;
    }

    public FieldGroup getBatteryInfoFieldGroup() {
        return mBatteryInfoFieldGroup;
    }

    public FieldGroup getWindowInfoFieldGroup() {
        return mWindowInfoFieldGroup;
    }

    public FieldGroup getDeviceInfoFieldGroup() {
        return mDeviceInfoFieldGroup;
    }

    public FieldGroup getAppAuthorizeSettingFileGroup() {
        return mAppAuthorizeSettingFileGroup;
    }

    public FieldGroup getSystemSettingFieldGroup() {
        return mSystemSettingFieldGroup;
    }

    public FieldGroup getDevicePerformanceFieldGroup() {
        return mDevicePerformanceFieldGroup;
    }
}
