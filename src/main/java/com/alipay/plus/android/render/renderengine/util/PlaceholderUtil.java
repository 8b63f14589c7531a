/*
 * Finds ${key} placeholders in template text and fills them from a JSON object.
 */
package com.alipay.plus.android.render.renderengine.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaceholderUtil {
    /**
     * Keys are one or more word characters, and the class also admits a literal |, so ${} and
     * ${a.b} do not match.
     */
    private static Pattern pattern = Pattern.compile("\\$\\{([\\w|\\d|_]+)\\}");

    public static boolean hasPlaceHolder(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    public static String inflateValue(final String value,JSONObject jsonObject ) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        String ret = value;
        Matcher m = pattern.matcher(value);
        // String.replace swaps every copy of the matched placeholder at once, so ${count} items
        // with count 3 becomes 3 items. A key that is missing or maps to an empty value is left in
        // place.
        while (m.find()) {
            String entry = m.group(1);//key inside the placeholder; m.group() is the text to replace
            String replacement = jsonObject.getString(entry);
            if (!TextUtils.isEmpty(replacement)) {
                ret = ret.replace(m.group(), replacement);
            }
        }
        return ret;
    }
}
