/*
 * Implements getFieldValues for groups that are read afresh on every call: putFieldValues fills a
 * new map, and nothing is kept between calls.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.base;

import android.content.Context;

import com.alibaba.ariver.app.api.App;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态数据分组基类，每次调用都通过 putFieldValues 取值
 */
public abstract class DynamicFieldGroup implements FieldGroup {

    @Override
    public Map<String, Object> getFieldValues(Context context, App app, List<String> fields) {
        // A fresh map each call, so no earlier values carry over.
        HashMap<String, Object> values = new HashMap<>();
        putFieldValues(context, app, fields, values);
        return values;
    }
}
