/*
 * Money model whose setters turn text into values: three font setters parse "size,typeface" for
 * the amount, its cents and the currency. setColor uses black as the fallback, and the alignment
 * setters map text through ModelPropertyUtil.getAlignment. Each font setter writes only its own
 * size and typeface pair.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import com.alipay.plus.tiny.dynamic.widget.util.ModelPropertyUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ParseUtil;

public class MoneyViewModel extends BaseViewModel {

    public String amount;
    public String amountTypefaceName;

    public int amountFontSize;

    public String amountCentTypefaceName;
    public int amountCentFontSize;

    public String currency;

    public int currencyFontSize;

    public String currencyTypefaceName;

    public int textFontColor;

    public int horizontalAlignment = Gravity.LEFT;

    public int verticalAlignment = Gravity.LEFT;

    public String originalAmount;

    /**
     * Only the first two comma fields are used: "12,bold,x" gives size 12 and typeface "bold",
     * while "12," gives size 12 with "normal" because split drops the trailing empty field. Empty
     * or null text resets the typeface without touching the size.
     */
    public void setAmountCentFont(String textFontText) {
        amountCentTypefaceName = "normal";
        if(!TextUtils.isEmpty(textFontText)) {
            if(TextUtils.indexOf(textFontText, ",") >= 0) {
                final String[] split = textFontText.split(",");
                amountCentFontSize = ParseUtil.parseInt(split[0]);
                if(split.length > 1) {
                    amountCentTypefaceName = split[1];
                }
            }
            else {
                amountCentFontSize = ParseUtil.parseInt(textFontText);
            }
        }
    }

    /**
     * Same format as setAmountCentFont, writing amountFontSize and amountTypefaceName.
     */
    public void setAmountFont(String textFontText) {
        amountTypefaceName = "normal";
        if(!TextUtils.isEmpty(textFontText)) {
            if(TextUtils.indexOf(textFontText, ",") >= 0) {
                final String[] split = textFontText.split(",");
                amountFontSize = ParseUtil.parseInt(split[0]);
                if(split.length > 1) {
                    amountTypefaceName = split[1];
                }
            }
            else {
                amountFontSize = ParseUtil.parseInt(textFontText);
            }
        }
    }

    public void setColor(String textColorText) {
        textFontColor = ParseUtil.parseColor(textColorText, Color.BLACK);
    }

    /**
     * Same format again, writing currencyFontSize and currencyTypefaceName.
     */
    public void setCurrencyFont(String textFontText) {
        currencyTypefaceName = "normal";
        if(!TextUtils.isEmpty(textFontText)) {
            if(TextUtils.indexOf(textFontText, ",") >= 0) {
                final String[] split = textFontText.split(",");
                currencyFontSize = ParseUtil.parseInt(split[0]);
                if(split.length > 1) {
                    currencyTypefaceName = split[1];
                }
            }
            else {
                currencyFontSize = ParseUtil.parseInt(textFontText);
            }
        }
    }

    /**
     * Gravity.CENTER covers both axes, so it is narrowed to CENTER_HORIZONTAL to keep this value
     * horizontal only; other results are stored as returned.
     */
    public void setHorizontalAlignment(String horizontalAlignmentText) {
        int alignment = ModelPropertyUtil.getAlignment(horizontalAlignmentText, Gravity.LEFT);
        horizontalAlignment = alignment == Gravity.CENTER ? Gravity.CENTER_HORIZONTAL : alignment;
    }

    /**
     * Likewise CENTER becomes CENTER_VERTICAL here.
     */
    public void setVerticalAlignment(String verticalAlignmentText) {
        int alignment = ModelPropertyUtil.getAlignment(verticalAlignmentText, Gravity.LEFT);
        verticalAlignment = alignment == Gravity.CENTER ? Gravity.CENTER_VERTICAL : alignment;
    }

}
