// Stand-in for the Alipay+ SDK's server-time sync (com.alipay.iap.android.common.timesync), which
// can't be had: with no time server to sync against, the server time is the device clock.
package com.alipay.iap.android.common.timesync;

import android.content.Context;

public final class TimeSyncManager {

    private static volatile TimeSyncManager instance;

    private TimeSyncManager() {
    }

    public static TimeSyncManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TimeSyncManager.class) {
                if (instance == null) {
                    instance = new TimeSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * The current server time in milliseconds since the epoch.
     */
    public long getServerTime() {
        return System.currentTimeMillis();
    }
}
