package com.alipay.plus.android.miniprogram.engine.api;

/**
 * Told of a web view's scroll, as the change since the last position.
 */
public interface H5ScrollChangedCallback {
    void onScroll(int dx, int dy);
}
