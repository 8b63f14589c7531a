// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet.acl, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.base;

/** Receives the result of one service call. */
public interface Callback<T> {
    void result(T result);
}
