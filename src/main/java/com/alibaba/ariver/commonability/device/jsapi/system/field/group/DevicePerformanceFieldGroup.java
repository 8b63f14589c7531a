/*
 * Supplies the performance field by calling getDevicePerformance on the RVCommonAbilityProxy
 * implementation obtained through RVProxy. initFields always runs the lookup, while putFieldValues
 * runs it only when performance is requested. Both try SystemInfoCacheManager.putFiled first and
 * call the proxy only when it returns false. The string then goes into the caller's map and is
 * registered through addFiled.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.content.Context;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.device.jsapi.system.field.base.DynamicFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.tool.SystemInfoCacheManager;
import com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy;
import com.alibaba.ariver.kernel.common.RVProxy;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DevicePerformanceFieldGroup extends DynamicFieldGroup {

    public static final String FIELD_PERFORMANCE = "performance";

    private final Set<String> setGroup = new HashSet<>();

    {
        setGroup.add(FIELD_PERFORMANCE);
    }

    @Override
    public void putFieldValues(Context context, App app, List<String> fields, Map<String, Object> cachedValues) {
        if (fields.contains(FIELD_PERFORMANCE)) {
            initPerformance(cachedValues);
        }
    }

    @Override
    public Set<String> initFields(Context context, Map<String, Object> cachedValues) {
        initPerformance(cachedValues);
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

    private void initPerformance(Map<String, Object> cachedValues) {
        if (!SystemInfoCacheManager.instance().putFiled(FIELD_PERFORMANCE, cachedValues)) {
            // The string the proxy returns is stored as is, with no check or reformatting.
            String performance = RVProxy.get(RVCommonAbilityProxy.class).getDevicePerformance();
            cachedValues.put(FIELD_PERFORMANCE, performance);
            SystemInfoCacheManager.instance().addFiled(FIELD_PERFORMANCE, performance);
        }
    }
}
