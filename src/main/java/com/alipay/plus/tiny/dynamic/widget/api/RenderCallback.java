package com.alipay.plus.tiny.dynamic.widget.api;

import android.view.View;

/**
 * Called once per render with either the card view or an error.
 */
public interface RenderCallback {

    /**
     * 渲染成功
     *
     * @param view 卡片 View
     */
    void onSuccess(View view);

    /**
     * 渲染失败
     *
     * @param errorMessage 错误消息
     * @param allowRetry   数据异常是否允许重试
     */
    void onFailure(String errorMessage, boolean allowRetry);
}
