/*
 * Turns template JSON into view models in two phases. While parsing, process strips every
 * attribute whose text holds a ${...} placeholder out of the JSON and keeps the raw text in the
 * model's placeholderData, keyed by its resolved setter, so fastjson only maps the static
 * attributes. Objects with viewType text or image become view models, and objects without a
 * viewType become layouts. Later, combineDynamicData inflates the stored texts against a data
 * object and writes them through FieldSetter. The stored texts are not consumed, so the same model
 * can be filled again with new data.
 */
package com.alipay.plus.android.render.renderengine.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.render.renderengine.DefaultRenderEngine;
import com.alipay.plus.android.render.renderengine.model.TemplateModelData;
import com.alipay.plus.android.render.renderengine.model.view.BaseViewModel;
import com.alipay.plus.android.render.renderengine.model.view.ImageViewModel;
import com.alipay.plus.android.render.renderengine.model.view.LayoutModel;
import com.alipay.plus.android.render.renderengine.model.view.TextViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModelUtil {
    private static final String TAG = DefaultRenderEngine.TAG;

    private static Map<String, Class<? extends BaseViewModel>> sModelMappingTable = new HashMap<>();

    /**
     * Keys listed here are never collected as placeholders and stay in the JSON for fastjson, even
     * if their text contains ${...}.
     */
    private static Set<String> sFilterPlaceholderAttributes = new HashSet<>();

    static {
        sModelMappingTable.put("text", TextViewModel.class);
        sModelMappingTable.put("image", ImageViewModel.class);
        sFilterPlaceholderAttributes.add("viewList");
    }

    public static void combineDynamicData(BaseViewModel baseViewModel, JSONObject dataJson) {
        if (baseViewModel == null || baseViewModel.placeholderData == null || baseViewModel.placeholderData.isEmpty()) return;

        for (Object setMethod : baseViewModel.placeholderData.keySet()) {
            // processPlaceholder returns null when dataJson is null or any placeholder stays
            // unresolved, and setField throws on null, so every key the model references must be
            // present in dataJson.
            FieldSetter.setField(baseViewModel, setMethod, processPlaceholder(baseViewModel.placeholderData.get(setMethod), dataJson));
        }
    }

    private static LayoutModel parseLayout(JSONObject layoutJson) {
        LoggerWrapper.d(TAG, "parse layout: " + layoutJson);
        // process must run before the typed parse because it removes the placeholder entries from
        // layoutJson itself; otherwise fastjson would see the raw ${...} text for typed fields.
        HashMap<Object, String> placeholderData = process(layoutJson, LayoutModel.class);
        LayoutModel layoutModel = JSON.parseObject(layoutJson.toJSONString(), LayoutModel.class);
        layoutModel.placeholderData = placeholderData;
        return layoutModel;
    }

    public static TemplateModelData parseTemplate(String templateString) {
        LoggerWrapper.d(TAG, "parse template begin");
        TemplateModelData templateModelData = JSON.parseObject(templateString, TemplateModelData.class);
        // The template text is parsed a second time as a raw JSONObject, and its top level is
        // treated as the root layout.
        JSONObject templateJson = JSON.parseObject(templateString);
        LayoutModel layoutModel = parseLayout(templateJson);
        templateModelData.layoutModel = layoutModel;
        LoggerWrapper.d(TAG, "parse template end");
        return templateModelData;
    }

    private static BaseViewModel parseView(String viewType, JSONObject viewJson) {
        LoggerWrapper.d(TAG, "parse view: " + viewJson);
        Class<? extends BaseViewModel> clazz = sModelMappingTable.get(viewType);
        LoggerWrapper.d(TAG, "viewType: " + viewType + ", mapping class: " + clazz);
        if (clazz == null) {
            return null;
        }
        HashMap<Object, String> placeholderData = process(viewJson, clazz);

        LoggerWrapper.d(TAG, "after process placeholder, viewJson:" + viewJson + ", placeholderData: " + placeholderData);

        BaseViewModel baseViewModel = JSON.parseObject(viewJson.toJSONString(), clazz);
        if (baseViewModel == null) {
            return null;
        }
        baseViewModel.placeholderData = placeholderData;
        return baseViewModel;
    }

    public static List<BaseViewModel> parseViewList(String viewList) throws Exception {
        List<BaseViewModel> baseViewModels = new ArrayList<BaseViewModel>();
        JSONArray views = JSON.parseArray(viewList);

        for (int index = 0; index < views.size(); index++) {
            JSONObject viewJson = views.getJSONObject(index);
            if (viewJson.containsKey("viewType")) {
                BaseViewModel baseViewModel = parseView(viewJson.getString("viewType"), viewJson);
                if (baseViewModel == null) {
                    // An unknown viewType, or a view that fastjson cannot build, aborts the whole
                    // list with an Exception that carries no message.
                    throw new Exception();
                }
                baseViewModels.add(baseViewModel);
            } else {
                baseViewModels.add(parseLayout(viewJson));
            }
        }
        return baseViewModels;
    }

    /**
     * Take a TextViewModel whose JSON has text Hi ${name} and textSize 14. The text entry is
     * resolved by getSetter to setText or a public text field and stored with the value Hi
     * ${name>. It is then removed through the iterator, leaving only textSize in the JSON.
     * Non-string values are checked via toString, and a placeholder key with no matching setter or
     * field makes getSetter throw.
     */
    private static HashMap<Object, String> process(JSONObject viewModelJson, Class viewModelClz) {
        HashMap<Object, String> placeholderData = new HashMap<Object, String>();

        for (Iterator<Map.Entry<String, Object>> it = viewModelJson.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> item = it.next();
            String key = item.getKey();

            if (sFilterPlaceholderAttributes.contains(key)) continue;

            String value = null == item.getValue() ? null : item.getValue().toString();

            if (PlaceholderUtil.hasPlaceHolder(value)) {
                placeholderData.put(FieldSetter.getSetter(key, viewModelClz), value);
                it.remove();
            }
        }
        return placeholderData;
    }

    private static String processPlaceholder(String placeHolderContent, JSONObject dataJson) {
        if (TextUtils.isEmpty(placeHolderContent) || dataJson == null) return null;

        placeHolderContent = PlaceholderUtil.inflateValue(placeHolderContent, dataJson);
        if (PlaceholderUtil.hasPlaceHolder(placeHolderContent)) {
            return null;
        }

        return placeHolderContent;
    }
}
