// Stand-in for the RPC integration SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.iap.android.common.rpcintegration;

import android.content.Context;

/** Holds the app's collector of environment info and asks it afresh on every read. */
public final class EnvironmentInfoHost {

    /** Builds the current environment info. */
    public interface IEnvironmentInfoCollector {
        EnvironmentInfo getEnvironmentInfo();
    }

    private static volatile IEnvironmentInfoCollector collector;

    private EnvironmentInfoHost() {
    }

    public static void setEnvironmentInfoCollector(IEnvironmentInfoCollector environmentInfoCollector) {
        collector = environmentInfoCollector;
    }

    /** Null until the app has set a collector. */
    public static EnvironmentInfo getEnvironmentInfo() {
        IEnvironmentInfoCollector current = collector;
        return current == null ? null : current.getEnvironmentInfo();
    }

    public static EnvironmentInfo getEnvironmentInfo(Context context) {
        return getEnvironmentInfo();
    }
}
