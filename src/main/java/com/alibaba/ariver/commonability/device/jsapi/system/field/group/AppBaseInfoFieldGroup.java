/*
 * Supplies the mini app alias and the product version. Each is read from the shared
 * SystemInfoCacheManager when present, and otherwise fetched through RVProxy and cached for later
 * calls. initFields and putFieldValues share the same per-field helpers, so whichever runs first
 * pays for the lookup.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.content.Context;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.device.jsapi.system.field.base.DynamicFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.tool.SystemInfoCacheManager;
import com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 小程序基础信息
 */
public class AppBaseInfoFieldGroup extends DynamicFieldGroup {

    public static final String FIELD_APP = "app";
    public static final String FIELD_VERSION = "version";
    private final Set<String> setGroup = new HashSet<>();

    public AppBaseInfoFieldGroup() {
        setGroup.add(FIELD_APP);
        setGroup.add(FIELD_VERSION);
    }

    /**
     * A false return from putFiled falls through to the proxy. The alias is then fetched, put into
     * values and cached, so the next call takes the cache path.
     */
    private void initFieldApp(Map<String, Object> values) {
        if (!SystemInfoCacheManager.instance().putFiled(FIELD_APP, values)) {
            String appAlias = RVProxy.get(RVCommonAbilityProxy.class).getAppAlias();
            values.put(FIELD_APP, appAlias);
            SystemInfoCacheManager.instance().addFiled(FIELD_APP, appAlias);
        }
    }

    /**
     * Same cache-or-fetch flow as initFieldApp, with the product version from
     * RVEnvironmentService.
     */
    private void initFieldVersion(Map<String, Object> values) {
        if (!SystemInfoCacheManager.instance().putFiled(FIELD_VERSION, values)) {
            String productVersion = RVProxy.get(RVEnvironmentService.class).getProductVersion();
            values.put(FIELD_VERSION, productVersion);
            SystemInfoCacheManager.instance().addFiled(FIELD_VERSION, productVersion);
        }
    }

    @Override
    public Set<String> getFieldNames() {
        return setGroup;
    }

    @Override
    public Set<String> initFields(Context context, Map<String, Object> values) {
        initFieldApp(values);
        initFieldVersion(values);
        // Both fields are always written here, so the full name set is returned.
        return setGroup;
    }

    @Override
    public boolean isDynamicFields() {
        return false;
    }

    /**
     * fieldList must be non-null; names outside this group are ignored.
     */
    @Override
    public void putFieldValues(Context context, App app, List<String> fieldList, Map<String, Object> values) {
        if (fieldList.contains(FIELD_APP)) {
            initFieldApp(values);
        }
        if (fieldList.contains(FIELD_VERSION)) {
            initFieldVersion(values);
        }
    }
}
