// Stand-in for the verify-identity (VI) SDK class (not in the tree).
package com.alipay.mobile.verifyidentity.business.activity;

/** Holds the colours the app gives the SDK's pages. */
public final class ActivityInterfaceManager {
    private static volatile DefaultActivityInterface commonActivityInterface = new DefaultActivityInterface();

    private ActivityInterfaceManager() {
    }

    public static void injectCommonActivityInterface(DefaultActivityInterface activityInterface) {
        commonActivityInterface = activityInterface == null ? new DefaultActivityInterface() : activityInterface;
    }

    public static DefaultActivityInterface getCommonActivityInterface() {
        return commonActivityInterface;
    }
}
