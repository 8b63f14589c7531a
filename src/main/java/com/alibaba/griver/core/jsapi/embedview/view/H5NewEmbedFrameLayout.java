/*
 * Supplies a frame layout as the web view's "container" embed view and passes non-empty render
 * data on to it, while other messages are only logged. getView must run first: it creates the
 * layout and stores the context that rendering later uses. Lifecycle, permission and visibility
 * callbacks do nothing.
 */
package com.alibaba.griver.core.jsapi.embedview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.logger.GriverLogger;

import java.util.Map;

public class H5NewEmbedFrameLayout extends BaseEmbedView {
    public static final String TYPE = "container";
    public static final String TAG = "H5NewEmbedFrameLayout";
    public H5EmbedBaseFrameLayout embedFrameLayout;
    public Context context;

    @Override
    public View getView(int viewId, int webViewId, String initUrl, String bizType, Map<String, String> bizParams) {
        context = mOuterApp.getAppContext().getContext();

        // Each getView call replaces the stored layout, so later render data reaches only the
        // newest one.
        embedFrameLayout = new H5EmbedBaseFrameLayout(context);
        return embedFrameLayout;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void onReceivedRender(JSONObject data, BridgeCallback callback) {
        // Null or empty render data is dropped without a log line, and data arriving before
        // getView is ignored because the layout is still null.
        if (data != null && !data.isEmpty()) {
            GriverLogger.d(TAG, "onReceivedRender data " + data.toJSONString());
            if (embedFrameLayout != null) {
                embedFrameLayout.onReceivedRender(context,data);
            }
        }
    }

    @Override
    public void onReceivedMessage(String type, JSONObject data, BridgeCallback bridgeCallback) {
        // A null data argument is logged as null.
        GriverLogger.d(TAG, "onReceivedMessage actionType " + type + ", data " + (data != null ? data.toJSONString() : null));
    }

    @Override
    public void onRequestPermissionResult(int i, String[] strings, int[] ints) {
    }

    @Override
    public void onEmbedViewVisibilityChanged(int i) {
    }

    @Override
    public void onAttachedToWebView() {
    }

    @Override
    public void onDetachedToWebView() {
    }

    @Override
    public void onWebViewPause() {
    }

    @Override
    public void onWebViewResume() {
    }

    @Override
    public Bitmap getSnapshot() {
        // No snapshot image is provided for this view.
        return null;
    }
}
