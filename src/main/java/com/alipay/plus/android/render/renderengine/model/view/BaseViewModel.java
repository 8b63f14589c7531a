/*
 * Holds the layout, styling, click and tracking properties shared by every renderable element, and
 * turns the string forms of width, height and weight into ints. The width and height setters go
 * through parseWidthOrHeight, so the two size keywords become Android layout constants and other
 * text goes to ParseUtil.parseInt. Weight skips that keyword lookup. Subclasses add their own
 * fields and extend toString.
 */
package com.alipay.plus.android.render.renderengine.model.view;

import android.view.ViewGroup;

import com.alipay.plus.android.render.renderengine.model.ActionBehavior;
import com.alipay.plus.android.render.renderengine.util.ParseUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 基础视图信息
 */
public class BaseViewModel implements Serializable {
    /**
     * Static and shared by all instances; keys match exactly, so only these two spellings are
     * recognised as keywords.
     */
    private static Map<String, Integer> sWidthHeightMapping = new HashMap<>();

    static {
        sWidthHeightMapping.put("fill_parent", ViewGroup.LayoutParams.MATCH_PARENT);
        sWidthHeightMapping.put("wrap_content", ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 控件宽
     */
    public int width;

    /**
     * 控件高
     */
    public int height;

    /**
     * 权重
     */
    public int weight;

    /**
     * 宽高比例
     */
    public float hwRatio;

    /**
     * 外边距
     */
    public int[] margin;

    /**
     * 背景色
     */
    public String background;

    /**
     * 背景圆角
     */
    public int backgroundCorner;

    /**
     * 边框宽度
     */
    public int borderWidth;

    /**
     * 边框颜色
     */
    public String borderColor;

    /**
     * 点击事件
     */
    public ActionBehavior action;

    /**
     * 埋点 spmId
     */
    public String spmId;

    /**
     * 占位数据
     */
    public Map<Object,String> placeholderData;

    /**
     * For example "wrap_content" yields ViewGroup.LayoutParams.WRAP_CONTENT (-2) and "fill_parent"
     * yields MATCH_PARENT (-1). Any other string falls through to ParseUtil.parseInt, including
     * null, which HashMap accepts as a lookup key.
     */
    public static int parseWidthOrHeight(String value) {
        if (sWidthHeightMapping.containsKey(value)) {
            return sWidthHeightMapping.get(value);
        } else {
            return ParseUtil.parseInt(value);
        }
    }

    public void setHeight(String heightStr) {
        this.height = parseWidthOrHeight(heightStr);
    }

    /**
     * Stores the array reference as given, so later changes the caller makes to that array show in
     * this model.
     */
    public void setMargin(int[] margin) {
        this.margin = margin;
    }

    public void setWeight(String weightStr) {
        this.weight = ParseUtil.parseInt(weightStr);
    }

    public void setWidth(String widthStr) {
        this.width = parseWidthOrHeight(widthStr);
    }

    @Override
    public String toString() {
        return "ClassName [" + this.getClass() + "] " +
                "width: " + width +
                ", height: " + height +
                ", weight: " + weight +
                ", hwRatio: " + hwRatio +
                ", margin: " + margin +
                ", background: " + background +
                ", borderWidth: " + borderWidth +
                ", borderColor: " + borderColor +
                " ,action: " + action +
                ", spmId: " + spmId +
                " ,placeholderData: " + placeholderData;
    }
}
