// Stand-in for the Alipay+ Connect (IAP AC) SDK entry point, which can't be had: only the members
// the callers use. The stand-in keeps no SDK session, so clearing it has nothing to drop.
package com.iap.ac.android.biz;

public final class IAPConnect {
    private IAPConnect() {
    }

    /** Drops the SDK's user session (called on logout). */
    public static void clear() {
    }
}
