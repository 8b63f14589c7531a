/*
 * Maps title bar JS API calls onto the container helper: each method reads its arguments from the
 * call's params, forwards them to the helper, then answers with success and no data. No path in
 * these methods sends a failure.
 */
package com.alipay.iapminiprogram.griverh5ng.jsapi.imp

import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptorResultSender
import com.alipay.iapminiprogram.griverh5ng.bridge.H5NGNativeCallContext

/**
 * titlebar相关接口实现
 */
class TitleBarExtension {

    /**
     * 设置导航条底部颜色
     */
    fun setBarBottomLineColor(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        renderView: Render,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        // A missing "color" falls back to opaque black, 0xff000000 narrowed to a signed Int
        // (-16777216).
        var color = nativeCallContext.getParams().getInteger("color")
        if (null == color) {
            color = 0xff000000.toInt()
        }
        containerHelper.setBarBottomLineColor(color)
        sender.success(null)
    }

    /**
     * 设置AppBar的标题内容，支持文本和图片。
     */
    fun setTitle(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        renderView: Render,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        // Title text and image are forwarded as read; either is null when its key is absent.
        containerHelper.setTitle(
            nativeCallContext.getParams().getString("title"),
            nativeCallContext.getParams().getString("image")
        );
        sender.success(null)
        return
    }

    /**
     * 设置AppBar标题文本颜色
     */
    fun setTitleColor(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        renderView: Render,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        // Unlike setBarBottomLineColor, no default is applied: color and reset are forwarded even
        // when null.
        containerHelper.setTitleBarTextColor(
            nativeCallContext.getParams().getInteger("color"),
            nativeCallContext.getParams().getBoolean("reset")
        )
        sender.success(null)
        return
    }
}
