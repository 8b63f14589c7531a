// Stand-in for the mini-program engine API (proprietary, not in the tree); only the members the app calls.
package com.alipay.plus.android.miniprogram.engine.api;

/** Continues or cancels a load that met an SSL error. */
public interface APSslErrorHandler {
    void proceed();

    void cancel();
}
