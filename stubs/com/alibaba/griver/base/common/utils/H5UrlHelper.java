// Stand-in for the Griver mini-program SDK's URL helper (proprietary, not in the tree); only the members the code calls.
package com.alibaba.griver.base.common.utils;

import android.net.Uri;
import android.text.TextUtils;

/** Parses page URLs; a blank or unparsable URL gives null. */
public final class H5UrlHelper {
    private H5UrlHelper() {
    }

    public static Uri parseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getHost(String url) {
        Uri uri = parseUrl(url);
        return uri == null ? null : uri.getHost();
    }

    public static String getPath(String url) {
        Uri uri = parseUrl(url);
        return uri == null ? null : uri.getPath();
    }
}
