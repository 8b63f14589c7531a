/*
 * Detects ${key} placeholders in template strings and fills them from a JSON data object.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaceholderUtil {

    /**
     * The captured key allows word characters, dots and a literal '|', since '|' inside a
     * character class is not alternation.
     */
    private static Pattern pattern = Pattern.compile("\\$\\{([\\w|\\d|_|\\.]+)\\}");

    public static boolean hasPlaceHolder(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    /**
     * 替换成真实的值
     */
    public static String inflateValue(String source, JSONObject userData) {
        // Null or empty data returns the source unchanged, so its placeholders survive. Matching
        // runs over the original source, so inserted values are never rescanned. Each match
        // replaces every occurrence of that exact placeholder, and a missing value becomes "". For
        // example, "Hi ${user.name}" with {user:{name:"x"}} gives "Hi x".
        if (TextUtils.isEmpty(source) || userData == null || userData.isEmpty()) {
            return source;
        }
        String real = source;
        Matcher matcher = pattern.matcher(source);
        while (matcher.find()) {
            String key = matcher.group(1);
            String value;
            if (key.contains(".")) {
                value = JsonUtil.getStringByPath(key,userData);
            } else {
                value = userData.getString(key);
            }
            if (value == null) {
                userData.toString();
               value = "";
            }
            real = real.replace(matcher.group(), value);
        }
        return real;
    }
}
