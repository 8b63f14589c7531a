package com.alibaba.ariver.commonability.device.jsapi.system.field.base;

import android.content.Context;

import com.alibaba.ariver.app.api.App;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 字段分组：getSystemInfo 的一组字段，由 SystemInfoManager 依次询问
 */
public interface FieldGroup {

    /**
     * The names this group answers for; a call with no options asks every group for all of them.
     */
    Set<String> getFieldNames();

    /**
     * The values of the requested fields in a new map.
     */
    Map<String, Object> getFieldValues(Context context, App app, List<String> fields);

    /**
     * Puts the values of the requested fields into dstMap.
     */
    void putFieldValues(Context context, App app, List<String> fields, Map<String, Object> dstMap);

    /**
     * Warms the group's values; returns the names whose values are now held and need no query.
     */
    Set<String> initFields(Context context, Map<String, Object> dstMap);

    /**
     * True when the values change while the app runs and are read again on a refresh.
     */
    boolean isDynamicFields();
}
