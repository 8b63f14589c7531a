/*
 * Turns JSON view descriptions into view-model objects and later fills in their data placeholders.
 * parseView picks a model class from viewType. It moves each attribute whose value contains a
 * ${...} placeholder out of the JSON into a map keyed by the resolved setter, then lets fastjson
 * deserialize the rest. combineDynamicData runs once user data is at hand: it fills each stored
 * template from the data and writes it through its setter. The list parsers fail as a whole if any
 * entry cannot be parsed.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.model.AbsoluteViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ButtonViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.FlexViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.GridViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ImageViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.LineViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.MoneyViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.TextViewModel;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModelUtil {

    /**
     * Maps viewType keywords to model classes; an unknown or missing viewType parses to null.
     */
    private static Map<String, Class<? extends BaseViewModel>> sModelMappingTable = new HashMap<>();
    /**
     * Attributes never extracted as placeholders, so nested view lists and item templates stay in
     * the JSON and are deserialized with their model.
     */
    private static Set<String> sFilterPlaceholderAttributes = new HashSet<>();

    static {
        sModelMappingTable.put("text", TextViewModel.class);
        sModelMappingTable.put("image", ImageViewModel.class);
        sModelMappingTable.put("flex", FlexViewModel.class);
        sModelMappingTable.put("absolute", AbsoluteViewModel.class);
        sModelMappingTable.put("button", ButtonViewModel.class);
        sModelMappingTable.put("grid", GridViewModel.class);
        sModelMappingTable.put("money", MoneyViewModel.class);
        sModelMappingTable.put("line", LineViewModel.class);

        sFilterPlaceholderAttributes.add("views");
        sFilterPlaceholderAttributes.add("itemTemplates");
    }

    /**
     * The keys are the setter objects stored by process. Every template is written, even one that
     * cannot be fully resolved; that value arrives as null, which FieldDeserializer turns into
     * null for String and 0 for int or float. With null userData every template is written this
     * way.
     */
    public static void combineDynamicData(BaseViewModel viewModel, JSONObject userData) {
        if (viewModel == null || viewModel.placeholderData == null || viewModel.placeholderData.isEmpty()) {
            return;
        }
        Set<Object> keys = viewModel.placeholderData.keySet();
        for (Object key : keys) {
            String rawValue = viewModel.placeholderData.get(key);
            String value = processPlaceholder(rawValue, userData);
            FieldSetter.setField(viewModel, key, value);
        }
    }

    public static BaseViewModel parseView(String rawViewModel) {
        JSONObject jsonObject = JSON.parseObject(rawViewModel);
        return parseView(jsonObject);
    }

    public static List<BaseViewModel> parseViewList(String rawViewModels) throws Exception {
        JSONArray jsonArray = JSON.parseArray(rawViewModels);
        return parseViewList(jsonArray);
    }

    /**
     * 找到模板中包含变量的key，记录在dataTemplate表达式中，并将其从jo中删除，以方便后续解析
     *
     * @param clazz 仅仅用于找setter和field，不会对clazz做反序列化
     * @return 包含变量的key
     */
    private static HashMap<Object, String> process(JSONObject jo, Class clazz) {
        HashMap<Object, String> dataTemplate = new HashMap<>();
        Iterator<Map.Entry<String, Object>> iterator = jo.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();
            if (sFilterPlaceholderAttributes.contains(key)) {
                //不能过滤元素
                continue;
            }
            String value = entry.getValue() == null ? null : entry.getValue().toString();
            if (PlaceholderUtil.hasPlaceHolder(value)) {
                //过滤出来，不能实例化
                Object setter = FieldSetter.getSetter(key, clazz);
                dataTemplate.put(setter, value);
                iterator.remove();
            }
        }
        return dataTemplate;
    }

    /**
     * Returns null instead of partial text when any placeholder is left after filling, when the
     * source is empty, or when userData is null. For example, "${a} ${b}" with {a:"x"} gives "x "
     * because missing keys become "". With empty userData the source comes back unchanged, so the
     * result is null.
     */
    private static String processPlaceholder(String source, JSONObject userData) {
        //用数据填充占位符
        if (!TextUtils.isEmpty(source) && userData != null) {
            String value = PlaceholderUtil.inflateValue(source, userData);
            if (PlaceholderUtil.hasPlaceHolder(value)) {
                final String s = userData.toString();
                return null;
            }
            return value;
        }
        return null;
    }

    /**
     * Changes the given object in place, since process removes placeholder attributes from it
     * before the remaining JSON is deserialized.
     */
    private static BaseViewModel parseView(JSONObject jsonObject) {
        Objects.toString(jsonObject);
        String viewType = jsonObject.getString("viewType");
        Class<? extends BaseViewModel> clazz = sModelMappingTable.get(viewType);
        if (clazz == null) {
            return null;
        }
        HashMap<Object, String> dataTemplate = process(jsonObject, clazz);
        jsonObject.toString();
        Objects.toString(dataTemplate);
        BaseViewModel viewModel = (BaseViewModel) JSON.parseObject(jsonObject.toJSONString(), clazz);
        if(viewModel == null){
            return null;
        }else {
            viewModel.placeholderData = dataTemplate;
            return viewModel;
        }
    }

    /**
     * Throws a plain Exception on the first entry that parses to null, so callers get either every
     * model or none.
     */
    public static List<BaseViewModel> parseViewList(JSONArray jsonArray) throws Exception {
        List<BaseViewModel> models = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            BaseViewModel viewModel = parseView(jsonObject);
            if (viewModel == null) {
                /**
                 * 任一视图解析失败则整体失败
                 */
                throw new Exception();
            }else {
                models.add(viewModel);
            }
        }
        return models;
    }
}
