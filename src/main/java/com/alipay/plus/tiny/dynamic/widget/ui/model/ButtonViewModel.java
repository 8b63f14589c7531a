/*
 * Button model whose setters parse text: color with black as the fallback, font as
 * "size,typeface", and status as one of three constants.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.alipay.plus.tiny.dynamic.widget.util.ParseUtil;

import java.util.HashMap;
import java.util.Map;

public class ButtonViewModel extends BaseViewModel {

    public static final int STATUS_ENABLE = 0;
    public static final int STATUS_DISABLE = 1;
    public static final int STATUS_LOADING = 2;

    private static final Map<String, Integer> sStatusMapping = new HashMap<>();
    static {
        sStatusMapping.put("enable", STATUS_ENABLE);
        sStatusMapping.put("disable", STATUS_DISABLE);
        sStatusMapping.put("loading", STATUS_LOADING);
    }

    public String text;

    public int textFontColor;

    public int textFontSize;

    public String typefaceName;

    public String style;

    public int status;

    public void setColor(String textColorText) {
        textFontColor = ParseUtil.parseColor(textColorText, Color.BLACK);
    }

    /**
     * "14,bold" gives size 14 and typeface "bold"; "14" gives size 14 with "normal"; empty or null
     * text resets the typeface to "normal" and leaves the size unchanged.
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
     * Null or unknown text, e.g. "disabled", falls back to STATUS_ENABLE.
     */
    public void setStatus(String statusText) {
        Integer statusValue = sStatusMapping.get(statusText);
        status = statusValue != null ? statusValue : STATUS_ENABLE;
    }

}
