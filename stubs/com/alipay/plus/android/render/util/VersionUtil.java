// Stand-in for the render SDK's version helper (not in the tree): compares dotted versions.
package com.alipay.plus.android.render.util;

import android.text.TextUtils;

public class VersionUtil {

    /** True when the installed version is older than the one the template asks for. */
    public static boolean shouldUpgrade(String currentVersion, String requiredVersion) {
        return compare(currentVersion, requiredVersion) < 0;
    }

    public static int compare(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return TextUtils.isEmpty(a) ? (TextUtils.isEmpty(b) ? 0 : -1) : 1;
        }
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
