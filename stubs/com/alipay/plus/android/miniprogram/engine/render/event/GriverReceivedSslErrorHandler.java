// Stand-in for the mini-program engine API (proprietary, not in the tree); only the members the app calls.
package com.alipay.plus.android.miniprogram.engine.render.event;

import android.content.Context;
import android.net.http.SslError;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alipay.plus.android.miniprogram.engine.api.APSslErrorHandler;

/** Decides what a page does about an SSL error. */
public interface GriverReceivedSslErrorHandler extends Extension {
    void onReceivedSslError(Context context, APSslErrorHandler handler, SslError error);
}
