/*
 * Restricts an amount field to digits with a single dot and at most two decimal places by vetting
 * each proposed edit in filter. Returning an empty string drops the insert, returning the replaced
 * slice of dest leaves the text as it was, and returning sourceText accepts the edit. After the
 * character checks pass, the edit is applied to a copy of the text and parsed, and the result must
 * also stay below maxValue.
 */
package my.com.dorrevia.common.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.util.LogUtils;

public class AmountInputFilter implements InputFilter {
    /**
     * Exclusive upper bound: an edit whose result parses to this value or more is refused.
     */
    private int maxValue = Integer.MAX_VALUE;
    private int decimalDigits = 2;

    /**
     * 数字+点
     */
    Pattern pattern = Pattern.compile(AMCSConfigCenterUtilsKt.isGrayScaleOpen("input_amount_regex_contingency")
            ? "([0-9]|\\.)*" : "([0-9.])*");

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();//即将输入的字符
        String destText = dest.toString();//当前输入框中文字
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = pattern.matcher(source);

        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source)) {
                    return "";
                }
                // Once the edit would leave more than 2 places after the dot, the insert is
                // replaced by the existing text, so nothing changes.
                int index = destText.indexOf(".");
                // Example: dest "12.34" has its dot at index 2, and typing "5" at position 5 gives
                // 5 - 2 - 1 - 0 + 1 = 3 digits after the dot. That is over 2, so the empty range
                // 5..5 is returned.
                if (dstart > index && destText.length() - index - 1 - (dend - dstart) + (end - start) > decimalDigits) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // A dot may not be the first character of an empty field.
                if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                // When the field holds just "0", only a dot may follow, so "05" can never form.
                if (!".".equals(source.toString()) && "0".equals(destText)) {
                    return "";
                }
            }
        }
        LogUtils.Companion.i("destText=" + destText + "sourceText=" + sourceText);
        // A dot in the source is dropped when the field already has one. Otherwise a source
        // carrying two or more dots is refused.
        if (destText.contains(".") && sourceText.contains(".")) {
            sourceText = sourceText.replace(".", "");
        } else if (sourceText.indexOf('.') != sourceText.lastIndexOf('.')) {
            return "";
        }
        // The text is checked as it will read after the edit, wherever the insert lands.
        double newValue;
        try {
            newValue = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            // Text that does not parse as a double leaves the field as it was.
            return dest.subSequence(dstart, dend);
        }
        if (newValue >= maxValue)
        /*超出最大值时的操作*/ {
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
