/*
 * Contract for placing native views inside a web page, keyed by a string id. tryRenderEmbedView
 * reports its outcome through EmbedViewRenderCallback, while addEmbedView and removeEmbedView
 * place or drop the view for an id.
 */
package com.alipay.plus.android.miniprogram.engine.api;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

public interface IMYEmbedViewRenderer {
    boolean tryRenderEmbedView(String id, @NonNull EmbedViewRenderCallback callback);

    /**
     * The parameter order is y before x, so callers must not swap the two positions.
     */
    void addEmbedView(String id, @Nullable View embedView, int width, int height, int y, int x);
    void removeEmbedView(String id);


    interface EmbedViewRenderCallback {
        /**
         * 渲染成功
         */
        void onRender(String id, String type, int x, int y, int width, int height, JSONObject viewInfo);
        /**
         * 渲染失败
         */
        void onError(String message);
    }
}
