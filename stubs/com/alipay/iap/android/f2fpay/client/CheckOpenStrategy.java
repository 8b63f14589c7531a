// Stand-in for the face-to-face pay SDK (can't be had): when check-open tells listeners the cached state.
package com.alipay.iap.android.f2fpay.client;

public enum CheckOpenStrategy {
    /** Listeners hear the cached state at once, then the server's answer. */
    DEFAULT,
    /** Listeners hear only the server's answer. */
    FORCE_CHECK
}
