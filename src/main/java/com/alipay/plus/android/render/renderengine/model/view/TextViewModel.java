/*
 * Carries the content and styling of a text element. Alignment and colour arrive as strings and
 * the setters convert them, while size, style, text and line count are stored directly.
 */
package com.alipay.plus.android.render.renderengine.model.view;

import android.graphics.Color;
import android.view.Gravity;

import com.alipay.plus.android.render.renderengine.util.ModelPropertyUtil;
import com.alipay.plus.android.render.renderengine.util.ParseUtil;

public class TextViewModel extends BaseViewModel {

    /**
     * 字体大小
     */
    public int textFontSize;

    /**
     * 字体颜色
     */
    public int textFontColor;

    /**
     * 字体样式
     */
    public String textFontStyle;

    /**
     * 文本对齐方式,等价于 android_gravity
     */
    public int textAlignment;

    /**
     * 文本内容
     */
    public String text;

    /**
     * 文本行数，默认为 1
     */
    public int lines = 1;

    /**
     * Gravity.LEFT is passed to getAlignment here, where LayoutModel passes Gravity.CENTER for
     * container alignment.
     */
    public void setTextAlignment(String alignment) {
        this.textAlignment = ModelPropertyUtil.getAlignment(alignment, Gravity.LEFT);
    }

    /**
     * Colour text goes through ParseUtil.parseColor together with Color.BLACK rather than through
     * Color.parseColor.
     */
    public void setTextFontColor(String textFontColor) {
        this.textFontColor = ParseUtil.parseColor(textFontColor, Color.BLACK);
    }

    @Override
    public String toString() {
        return super.toString() + ", textFontSize: " + textFontSize + ", textFontColor: " + textFontColor + ", textFontStyle: " + textFontStyle +
                ", text: " + text + ", lines: " + lines + ", textAlignment: " + textAlignment;
    }
}
