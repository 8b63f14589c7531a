/*
 * Escapes markup characters in string parameters. parser loads a string-to-string replacement map
 * from ZebraConfig and passes either that map or the built-in angle-bracket map to applyEscapeMap.
 * applyEscapeMap escapes ampersands first and then replaces each map key. A missing or unparsable
 * config falls back to the built-in map, while an empty config returns the input unchanged.
 */
package com.alibaba.ariver.zebra.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.ariver.zebra.internal.ZebraConfig;
import com.alibaba.ariver.zebra.internal.ZebraLog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class ZebraEscapeParser implements IZebraParamsParser<String> {

    private static final String TAG = "Zebra:ZebraEscapeParser";
    /**
     * Default replacements, used only when loadConfigMap returns null.
     */
    private final Map<String, String> escapeMap = new HashMap<>();

    public ZebraEscapeParser() {
        escapeMap.put("<", "&lt;");
        escapeMap.put(">", "&gt;");
    }

    @Override
    public String parser(String param) {
        // Null or empty input is returned as is, without reading config.
        if (TextUtils.isEmpty(param)) {
            return param;
        }

        // no config falls back to the default map; an empty config disables escaping
        Map<String, String> map = loadConfigMap();
        if (null == map) {
            ZebraLog.d(TAG, "configMap is null");
            return applyEscapeMap(escapeMap, param);
        } else if (map.size() == 0) {
            ZebraLog.d(TAG, "configMap size is zero");
            return param;
        }

        return applyEscapeMap(map, param);
    }

    private String applyEscapeMap(@NonNull Map<String, String> escapeMap, @NonNull String param) {
        // Example: "a<b&c" becomes "a<b&amp;c", then "a&lt;b&amp;c".
        try {
            // Ampersands go first so entities added below are not escaped again; "<" becomes
            // "&lt;", not "&amp;lt;".
            String resultStr = escapeAmpersand(param);
            for (Map.Entry<String, String> entry : escapeMap.entrySet()) {
                String searchStr = entry.getKey();
                String replace = entry.getValue();
                if (resultStr.contains(searchStr)) {
                    resultStr = resultStr.replace(searchStr, replace);
                }
            }
            return resultStr;
        } catch (Exception e) {
            ZebraLog.e(TAG, e);
            return param;
        }
    }

    private String escapeAmpersand(@NonNull String param) {
        if (param.contains("&")) {
            param = param.replace("&", "&amp;");
        }
        return param;
    }

    private Map<String, String> loadConfigMap() {
        String configStr = ZebraConfig.getConfig("ta_map_zebra_parse_config");
        // A null result here makes parser use the built-in map.
        if (TextUtils.isEmpty(configStr)) {
            return null;
        }

        try {
            // The config must be a JSON object of string keys to string values; a parse error is
            // logged and treated like missing config.
            return JSON.parseObject(configStr, new TypeReference<HashMap<String, String>>() {});
        } catch (Exception exp) {
            ZebraLog.e(TAG, exp);
        }
        return null;
    }
}
