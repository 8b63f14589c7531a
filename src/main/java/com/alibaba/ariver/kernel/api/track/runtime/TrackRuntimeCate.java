package com.alibaba.ariver.kernel.api.track.runtime;

/**
 * 追踪误差大分类
 *
 */
public enum TrackRuntimeCate {
    //启动、退出
    StartUp("01"),
    //NebulaX 核心
    Worker("02"),
    //DL、渲染
    Render("03"),
    //Page
    PageLoad("04"),
    //关键节点
    KeyPoint("05"),
    //API
    JsApi("06"),
    //异常场景
    Other("07");

    /**
     * Two-digit code that leads every error number built by TrackRuntimeBiz.makeErrorNo, so
     * existing values should stay fixed.
     */
    private String mCateType;

    /**
     * @param type  误码大类
     */
    TrackRuntimeCate(String type) {
        this.mCateType = type;
    }

    public String getTypeSting() {
        return mCateType;
    }
}
