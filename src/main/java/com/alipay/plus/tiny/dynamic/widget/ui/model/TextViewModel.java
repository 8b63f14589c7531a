/*
 * Text model whose setters parse color with black as the fallback, font as "size,typeface",
 * padding as an int array and alignment through ModelPropertyUtil.getAlignment; lines defaults to
 * 1.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import com.alipay.plus.tiny.dynamic.widget.util.ModelPropertyUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ParseUtil;

public class TextViewModel extends BaseViewModel {

    public String text;

    public String typefaceName;

    public int textFontColor;

    public int textFontSize;

    public int lines = 1;

    public int textAlignment = Gravity.LEFT;

    public int[] padding;

    public float lineSpacingMultiple;

    public float letterSpacingPercent;

    public void setColor(String textColorText) {
        textFontColor = ParseUtil.parseColor(textColorText, Color.BLACK);
    }

    /**
     * "16,medium" gives size 16 and typeface "medium"; "16," gives size 16 with "normal", since
     * split drops the trailing empty field; empty text only resets the typeface.
     */
    public void setFont(String textFontText) {
        typefaceName = "normal";
        if(!TextUtils.isEmpty(textFontText)) {
            if(TextUtils.indexOf(textFontText, ",") >= 0) {
                final String[] split = textFontText.split(",");
                textFontSize = ParseUtil.parseInt(split[0]);
                if(split.length > 1) {
                    typefaceName = split[1];
                }
            }
            else {
                textFontSize = ParseUtil.parseInt(textFontText);
            }
        }
    }

    /**
     * Stored as parsed, whatever its length.
     */
    public void setPadding(String paddingText) {
        padding = ParseUtil.parseIntArray(paddingText);
    }

    /**
     * Unlike the money model, Gravity.CENTER is kept as is, covering both axes.
     */
    public void setTextAlignment(String textAlignmentText) {
        textAlignment = ModelPropertyUtil.getAlignment(textAlignmentText, Gravity.LEFT);
    }

}
