/*
 * Holds the properties shared by every view model, with setters that turn text into values: width
 * and height through parseWidthOrHeight and corner through ParseUtil.parseIntArray. The layout
 * binders read the layout map, and toString lists public fields by reflection.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

import android.view.ViewGroup;

import com.alipay.plus.tiny.dynamic.widget.util.ParseUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class BaseViewModel {

    private static final Map<String, Integer> sWidthHeightMapping = new HashMap<>();
    static {
        sWidthHeightMapping.put("fillParent", ViewGroup.LayoutParams.MATCH_PARENT);
        sWidthHeightMapping.put("wrapContent", ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * "fillParent" maps to MATCH_PARENT (-1) and "wrapContent" to WRAP_CONTENT (-2); any other
     * text, including differently cased keywords, goes through ParseUtil.parseInt.
     */
    public static int parseWidthOrHeight(String widthOrHeight) {
        if(sWidthHeightMapping.containsKey(widthOrHeight)) {
            return sWidthHeightMapping.get(widthOrHeight);
        }
        return ParseUtil.parseInt(widthOrHeight);
    }

    public String spm;

    public int width;

    public int height;

    public float hwRatio;

    public Map<Object, String> placeholderData;

    public ActionBehavior action;

    public String background;

    /**
     * Keys read by the binders include "left", "right", "top", "bottom", "center" and "margin".
     */
    public Map<String, String> layout;

    public int[] corner;

    public void setCorner(String cornerText) {
        corner = ParseUtil.parseIntArray(cornerText);
    }

    public void setHeight(String heightText) {
        height = parseWidthOrHeight(heightText);
    }

    public void setWidth(String widthText) {
        width = parseWidthOrHeight(widthText);
    }

    @Override
    public String toString() {
        Class<?> objClz = this.getClass();
        Field[] fields = objClz.getFields();
        StringBuilder sb = new StringBuilder();
        sb.append("ClassName [");
        sb.append(this.getClass());
        sb.append("]");
        // getFields covers public fields of this class and its superclasses; only primitive values
        // are printed, so object fields appear as a name with an empty value.
        for(Field field : fields) {
            sb.append(", ");
            sb.append(field.getName());
            sb.append(": ");
            field.setAccessible(true);
            try {
                if(field.getType().isPrimitive()) {
                    sb.append(field.get(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return sb.toString();
    }
}
