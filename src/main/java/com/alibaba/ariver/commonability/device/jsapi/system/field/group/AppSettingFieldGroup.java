/*
 * Reports the language, font size setting and app mode of the mini app, reading each straight from
 * RVCommonAbilityProxy with no caching in this class. The two read paths differ. getFieldValues
 * prefers getLanguage, falls back to getLocalLanguage and never includes appMode. putFieldValues
 * always uses getLocalLanguage and can include appMode. Empty or zero values from the proxy are
 * replaced by defaults.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.device.jsapi.system.field.base.DynamicFieldGroup;
import com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy;
import com.alibaba.ariver.kernel.common.RVProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 小程序设置相关信息
 */
public class AppSettingFieldGroup extends DynamicFieldGroup {

    public static final String FIELD_LANGUAGE = "language";
    public static final String FIELD_FONT_SIZE_SETTING = "fontSizeSetting";
    public static final String FIELD_APP_MODE = "appMode";
    /**
     * Used when getAppMode returns null or an empty string.
     */
    private static final String DEFAULT_APP_MODE = "normal";
    /**
     * Used when getFontSizeSetting returns exactly 0; any other value, negatives included, passes
     * through unchanged.
     */
    private static final float DEFAULT_TEXT_SIZE = 16.f;

    private final Set<String> setGroup = new HashSet<>();

    public AppSettingFieldGroup() {
        setGroup.add(FIELD_APP_MODE);
        setGroup.add(FIELD_FONT_SIZE_SETTING);
        setGroup.add(FIELD_LANGUAGE);
    }

    private void initAppModel(Map<String, Object> values, RVCommonAbilityProxy rvCommonAbilityProxy) {
        String appMode = rvCommonAbilityProxy.getAppMode();
        values.put(FIELD_APP_MODE, TextUtils.isEmpty(appMode) ? DEFAULT_APP_MODE : appMode);
    }

    @Override
    public Set<String> getFieldNames() {
        return setGroup;
    }

    @Override
    public Map<String, Object> getFieldValues(Context context, App app, List<String> fieldList) {
        Map<String, Object> values = new HashMap<>();
        RVCommonAbilityProxy rvCommonAbilityProxy = RVProxy.get(RVCommonAbilityProxy.class);
        if (fieldList.contains(FIELD_LANGUAGE)) {
            // getLocalLanguage is used only when getLanguage is null or empty; otherwise
            // getLanguage is called a second time for the value.
            values.put(FIELD_LANGUAGE, TextUtils.isEmpty(rvCommonAbilityProxy.getLanguage())
                    ?  rvCommonAbilityProxy.getLocalLanguage() :  rvCommonAbilityProxy.getLanguage());
        }
        if (fieldList.contains(FIELD_FONT_SIZE_SETTING)) {
            // Example: a proxy value of 0 yields 16.0, while a value of 18 is passed on as is; the
            // getter is called twice when it is non-zero.
            values.put(FIELD_FONT_SIZE_SETTING, 0f == rvCommonAbilityProxy.getFontSizeSetting() ? DEFAULT_TEXT_SIZE : rvCommonAbilityProxy.getFontSizeSetting());
        }
        return values;
    }

    @Override
    public Set<String> initFields(Context context, Map<String, Object> values) {
        RVCommonAbilityProxy rvCommonAbilityProxy = RVProxy.get(RVCommonAbilityProxy.class);
        // 初始化时先各获取一次
        rvCommonAbilityProxy.getLocalLanguage();
        rvCommonAbilityProxy.getFontSizeSetting();
        rvCommonAbilityProxy.getAppMode();

        initAppModel(values,rvCommonAbilityProxy);
        // Only appMode is written to values, yet the returned set is empty rather than the group's
        // names.
        return new HashSet<>();
    }

    @Override
    public boolean isDynamicFields() {
        return false;
    }

    @Override
    public void putFieldValues(Context context, App app, List<String> fieldList, Map<String, Object> values) {
        RVCommonAbilityProxy rvCommonAbilityProxy = RVProxy.get(RVCommonAbilityProxy.class);
        if (fieldList.contains(FIELD_LANGUAGE)) {
            // Unlike getFieldValues, getLanguage is not consulted here, so the result is always
            // the local language.
            values.put(FIELD_LANGUAGE, rvCommonAbilityProxy.getLocalLanguage());
        }

        if (fieldList.contains(FIELD_FONT_SIZE_SETTING)) {
            values.put(FIELD_FONT_SIZE_SETTING, 0f == rvCommonAbilityProxy.getFontSizeSetting() ? DEFAULT_TEXT_SIZE : rvCommonAbilityProxy.getFontSizeSetting());
        }

        if (fieldList.contains(FIELD_APP_MODE)) {
            // Shares initAppModel with initFields, so an empty app mode becomes the default in
            // both paths.
            initAppModel(values,rvCommonAbilityProxy);
        }

    }
}
