/*
 * Serves field values that a subclass computes once through putStaticValues, keeping them in a
 * shared JSONObject so later requests copy from memory. putFieldValues takes one of three paths.
 * When the ta_system_info_static_filed switch is on, it recomputes every value straight into
 * dstMap and ignores fieldList. When the cache already holds values, it copies them out. Otherwise
 * it fills the cache under a lock and then copies. getFieldValues runs the same flow into a fresh
 * HashMap.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.base;

import android.content.Context;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.core.util.ConfigService;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 静态数据分组基类，使用缓存优化性能，获取数据需要场景化重写
 */
public abstract class StaticFieldGroup implements FieldGroup {

    /**
     * Volatile so a reader outside the lock sees a finished object; putFieldValues swaps in a
     * fully built JSONObject rather than filling this one.
     */
    private volatile JSONObject mValues = new JSONObject();

    protected JSONObject fieldValues() {
        return mValues;
    }

    @Override
    public Map<String, Object> getFieldValues(Context context, App app, List<String> fieldList) {
        HashMap<String, Object> values = new HashMap<>();
        putFieldValues(context, app, fieldList, values);
        return values;
    }

    @Override
    public void putFieldValues(Context context,App app, List<String> fieldList, Map<String, Object> dstMap) {
        //开关打开就重新获取一遍
        if (ConfigService.getBoolean("ta_system_info_static_filed",false)){
            putStaticValues(context, app, dstMap);
            return;
        }
        // 先取到缓存有的字段，方便后面直接返回
        if (!fieldValues().isEmpty()) {
            reuseField(fieldList, dstMap);
        } else {
            synchronized (this) {
                // Checked again under the lock so threads that waited here do not recompute after
                // the first one filled the cache. If putStaticValues adds nothing, the cache stays
                // empty and every call recomputes under the lock.
                if (fieldValues().isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    putStaticValues(context, app, jsonObject);
                    mValues = jsonObject;
                }
                reuseField(fieldList, dstMap);
            }
        }
    }

    /**
     * put静态数据，需要重写
     * @param context 上下文
     * @param app app对象
     * @param dstMap  目标返回数据
     */
    protected abstract void putStaticValues(Context context, App app, Map<String, Object> dstMap);

    /**
     * A null or empty fieldList copies every cached value. Otherwise only names that are in both
     * getFieldNames and fieldList, and that the cache holds, are copied: with names {a, b}, list
     * [b, c] and b cached, only b lands in dstMap.
     */
    protected void reuseField(List<String> fieldList, Map<String, Object> dstMap) {
        if (fieldList == null || fieldList.isEmpty()) {
            dstMap.putAll(fieldValues());
            return;
        }
        Set<String> allFields = getFieldNames();
        List<String> newField = new ArrayList<>();
        for (String field : allFields) {
            if (fieldList.contains(field)) {
                newField.add(field);
            }
        }

        if (!newField.isEmpty()) {
            for (String field : newField) {
                JSONObject jsonValues = fieldValues();
                if (jsonValues != null) {
                    if (jsonValues.containsKey(field)) {
                        dstMap.put(field, jsonValues.get(field));
                    }
                }
            }
        }
    }
}
