package com.alipay.plus.android.cdp.ui.delegate;

import android.content.Context;

/**
 * Delegate the announcement view falls back to when no per-view click listener has been set.
 */
public interface ClickService {
    /**
     * 跳转/打开页面
     *
     * @param context         context
     * @param spaceCode       位点标识特征，用于标记广告位
     * @param currentContentId 当前内容ID，用于标识点击的内容
     * @param clickHref       点击跳转地址
     */
    void onClick(Context context, String spaceCode,String currentContentId, String clickHref);
}
