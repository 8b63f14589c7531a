// Stand-in for the Griver container's log formatting helper (container class, not in the tree): a
// value is URL-encoded so its separators can't split the log line.
package com.alibaba.griver.base.manifest.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class LogFormatUtils {
    private LogFormatUtils() {
    }

    public static String encodeLogExtraParamValue(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
