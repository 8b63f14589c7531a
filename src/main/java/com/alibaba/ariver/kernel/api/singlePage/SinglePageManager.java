package com.alibaba.ariver.kernel.api.singlePage;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Map;

/**
 *   SinglePage 下多 View 的管理类
 *
 */
@DefaultImpl("com.alipay.mobile.nebulax.integration.base.singlepage.SinglePageManagerImpl")
public interface SinglePageManager extends Proxiable {
    /**
     * 根据 page token 获得页面的信息
     */
    @Nullable
    SingleViewContainer findSingleViewByToken(String token);

    /**
     * 当前sameAppId多个View的信息
     */
    Map<String, SingleViewContainer> getSingleViewMap();

    /**
     * 添加一个新的View信息
     */
    void pushPage(SingleViewContainer singleViewContainer);

    /**
     * 退出一个整挎容器的运行时
     */
    void exitPage(String token);
}
