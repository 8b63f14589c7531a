/*
 * Decides whether a dot-separated numeric version is newer than another.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.text.TextUtils;

public class VersionUtil {

    /**
     * An empty new version upgrades only if the old one is empty too, and an empty old one always
     * upgrades. Segments compare as numbers from left to right; on an equal shared prefix the
     * longer version wins. So "1.10" over "1.9" and "1.2.0" over "1.2" are true, and equal strings
     * give false. A non-numeric segment throws NumberFormatException.
     */
    public static boolean shouldUpgrade(String oldVersionName, String newVersionName) {

        if (TextUtils.isEmpty(newVersionName)) {
            return TextUtils.isEmpty(oldVersionName);
        }

        if (TextUtils.isEmpty(oldVersionName)) {
            return true;
        }

        String[] newVersionArray = newVersionName.split("\\.");
        String[] oldVersionArray = oldVersionName.split("\\.");
        int index = 0;
        int minLen = Math.min(newVersionArray.length, oldVersionArray.length);
        long diff = 0;

        while (index < minLen && (diff = Long.parseLong(newVersionArray[index]) - Long.parseLong(oldVersionArray[index])) == 0) {
            index++;
        }
        return diff > 0 ? true : diff < 0 ? false : newVersionArray.length > oldVersionArray.length;
    }
}
