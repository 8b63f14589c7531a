/*
 * Adds platformType, the value of the App's instance type, for apps whose instance type is set and
 * is not ALIPAY. Nothing is preloaded: initFields returns an empty set. putFieldValues writes the
 * field without checking the requested field list.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.content.Context;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.device.jsapi.system.field.base.DynamicFieldGroup;
import com.alibaba.ariver.kernel.common.multiinstance.InstanceType;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MiniProgramInfoFieldGroup extends DynamicFieldGroup {

    public static final String FIELD_PLATFORM_TYPE = "platformType";

    public MiniProgramInfoFieldGroup() {
        // setGroup's initializer runs before this constructor body, so the set already exists even
        // though it is declared below.
        setGroup.add(FIELD_PLATFORM_TYPE);
    }

    private final Set<String> setGroup = new HashSet<>();

    @Override
    public void putFieldValues(Context context, App app, List<String> fields, Map<String, Object> cachedValues) {
        // 仅对非 ALIPAY 实例写入 platformType
        if (app == null || app.getInstanceType() == null) {
            return;
        }
        if (app.getInstanceType() != InstanceType.ALIPAY) {
            cachedValues.put(FIELD_PLATFORM_TYPE, app.getInstanceType().getValue());
        }
    }

    @Override
    public Set<String> initFields(Context context, Map<String, Object> cachedValues) {
        return new HashSet<>();
    }

    @Override
    public boolean isDynamicFields() {
        return false;
    }

    @Override
    public Set<String> getFieldNames() {
        return setGroup;
    }
}
