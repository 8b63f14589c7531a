/*
 * Describes a container element: its arrangement type, child alignment, optional divider and
 * ordered child models, with the setters parsing each from a string. A new instance starts as full
 * width and content height until setWidth or setHeight replaces those values. setViewList hands
 * the raw string to ModelUtil.parseViewList, and the layout creator later walks viewList to build
 * the child views.
 */
package com.alipay.plus.android.render.renderengine.model.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import com.alipay.plus.android.render.renderengine.util.ModelPropertyUtil;
import com.alipay.plus.android.render.renderengine.util.ModelUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 布局容器模型
 */
public class LayoutModel extends BaseViewModel {
    public static final int EQUAL_DIVISION = 0x2;

    public static final int HORIZONTAL = 0x0;

    public static final int VERTICAL = 0x1;

    /**
     * Exact-match, shared lookup from type names to the three constants above.
     */
    private static Map<String, Integer> sTypeMapping = new HashMap<>();

    static {
        sTypeMapping.put("vertical", VERTICAL);
        sTypeMapping.put("horizontal", HORIZONTAL);
        sTypeMapping.put("equal_division", EQUAL_DIVISION);
    }

    /**
     * 布局排列方向
     */
    public int type;

    /**
     * 子控件对齐方式,等价于 android_gravity
     */
    public int alignment;

    /**
     * 控件间加入分割线
     */
    public Divider divider;

    /**
     * 子控件列表
     */
    public List<BaseViewModel> viewList;

    public LayoutModel() {
        this.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Unmatched or null input returns 0, the same value as HORIZONTAL, so a misspelt "Vertical"
     * gives a horizontal layout.
     */
    public static int parseType(String value) {
        if (sTypeMapping.containsKey(value)) {
            return sTypeMapping.get(value);
        } else {
            return 0;
        }
    }

    /**
     * Gravity.CENTER is handed to getAlignment alongside the string, where the text model hands
     * Gravity.LEFT.
     */
    public void setAlignment(String alignment) {
        this.alignment = ModelPropertyUtil.getAlignment(alignment, Gravity.CENTER);
    }

    public void setType(String type) {
        this.type = parseType(type);
    }

    /**
     * If parseViewList throws, the assignment never runs and viewList keeps whatever it held
     * before, which is null on a new instance.
     */
    public void setViewList(String viewListStr) throws Exception {
        // 解析失败不设置
        viewList = ModelUtil.parseViewList(viewListStr);
    }

    @Override
    public String toString() {
        return super.toString() + ", type: " + type + ", alignment: " + alignment + ", divider: " + divider
                + ", viewList.size: " + (viewList == null ? 0 : viewList.size());
    }

    public static class Divider {
        /**
         * 分割线大小，默认为0
         */
        public int size;

        /**
         * 分割线颜色，默认为透明
         */
        public int color;

        /**
         * 分割线外边距
         */
        public int margin;

        /**
         * Color.parseColor throws IllegalArgumentException for text it cannot read, so an
         * unreadable divider colour fails this call. The text colour setter instead passes
         * Color.BLACK to ParseUtil.parseColor.
         */
        public void setColor(String color) {
            this.color = Color.parseColor(color);
        }

        @Override
        public String toString() {
            return "[" + "size: " + size + ", color: " + color + ", margin: " + margin + "]";
        }
    }
}
