/*
 * Defines the loading hooks a map applet can be given: raw bytes for a URL, or a bitmap at a
 * requested size, each returned through a callback.
 */
package com.alibaba.ariver.commonability.map.app.applet;

import android.graphics.Bitmap;

public interface LoadProxy {

    interface OnLoadResourceCallback {
        void onComplete(byte[] resource);
    }

    interface OnLoadImageCallback {
        void onComplete(Bitmap bitmap, boolean fromCache);
    }

    void resourceOfUrl(String url, OnLoadResourceCallback callback);

    void imageOfUrl(String url, int width, int height, OnLoadImageCallback callback);
}
