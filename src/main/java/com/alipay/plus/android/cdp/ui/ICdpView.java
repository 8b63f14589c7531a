package com.alipay.plus.android.cdp.ui;

import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

/**
 * CDP 能力返回的view，由CdpLayout统一使用
 */
public interface ICdpView {

    /**
     * 设置view的点击监听
     */
    void setOnCdpViewClickListener(CdpLayout.OnCdpViewClickListener listener);

    /**
     * 设置view的显示/隐藏监听
     */
    void setCdpViewListener(CdpLayout.CdpViewListener listener);

    /**
     * 用空间配置更新view
     */
    void updateSpaceInfo(CdpSpaceInfo cdpSpaceInfo);

    /**
     * 获取view类型
     */
    String getType();
}
