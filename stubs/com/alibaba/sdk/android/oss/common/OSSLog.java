// Stand-in for the Aliyun OSS Android SDK's logger: writes to android.util.Log once enabled.
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public final class OSSLog {
    private static volatile boolean enabled;

    private OSSLog() {
    }

    public static void enableLog() {
        enabled = true;
    }

    public static void logDebug(String message, boolean write2local) {
        if (enabled) {
            Log.d("OSS", message);
        }
    }
}
