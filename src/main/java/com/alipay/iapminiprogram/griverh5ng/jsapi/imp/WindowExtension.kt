/*
 * Window-navigation JS APIs for the container helper. Each method first fails with error 12 when
 * its page is not the top fragment. exitApp and popWindow then answer success before asking the
 * helper to close the app or page. pushWindow resolves the target url against the current page,
 * copies the container's title bar setting, may override its default title, and then pushes a new
 * window.
 */
package com.alipay.iapminiprogram.griverh5ng.jsapi.imp

import android.text.TextUtils

import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.api.PelnevanH5NGTitleBarUISetting
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptorResultSender
import com.alipay.iapminiprogram.griverh5ng.bridge.H5NGNativeCallContext
import com.alipay.iapminiprogram.griverh5ng.utils.JSONUtils
import com.alipay.iapminiprogram.griverh5ng.utils.UrlUtils

/**
 * window 相关JSAPI
 */
class WindowExtension {

    /**
     * True only for a non-empty string starting with "http", which also admits "https"; relative
     * paths and other schemes fail.
     */
    private fun isValid(target: String?): Boolean {
        if (!TextUtils.isEmpty(target) && target!!.startsWith("http")) {
            return true
        }
        return false
    }

    /**
     * 退出小程序
     */
    fun exitApp(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        if (!containerHelper.isTopFragment()) {
            // 不能在非页面栈顶位置上操作
            sender.fail(PelnevanH5NGJSAPIError(12, "Page not on stack top"))
            return
        }
        // The success reply is sent before exitApp is called, so it goes out before the container
        // begins closing; popWindow keeps the same order.
        sender.success(null)
        containerHelper.exitApp()
    }

    /**
     * 关闭当前webview
     */
    fun popWindow(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        if (!containerHelper.isTopFragment()) {
            // 不能在非页面栈顶位置上操作
            sender.fail(PelnevanH5NGJSAPIError(12, "Page not on stack top"))
            return
        }
        sender.success(null)
        containerHelper.pop()
    }

    /**
     * 弹出新的webview窗口并加载新页面
     */
    fun pushWindow(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        if (!containerHelper.isTopFragment()) {
            // 不能在非页面栈顶位置上操作
            sender.fail(PelnevanH5NGJSAPIError(12, "Page not on stack top"))
            return
        }
        // A relative url such as "page2.html" fails isValid and is merged with the current page
        // url through UrlUtils; if the merged result still does not start with "http", the call
        // fails with invalid parameters.
        var target = nativeCallContext.getParams().getString("url")
        val currentUrl = containerHelper.getPageContext()?.getCurrentUrl()?.toString() ?: ""
        var util = isValid(target)
        if (!util) {
            target = UrlUtils.mergeUrl(currentUrl, target)
            util = isValid(target)
        }
        if (!util) {
            sender.fail(PelnevanH5NGJSAPIError.invalidParameters())
            return
        }
        // A deep copy is taken so that a defaultTitle override changes only the new window's
        // setting, not the container's own object; with no container setting it stays null.
        var titleSetting: PelnevanH5NGTitleBarUISetting? = null
        containerHelper.getContainerContext()?.getWebContainerSetting()?.getPelnevanH5NGTitleBarUISetting()?.also {
            titleSetting = it.deepCopy()
        }
        // "param" is a JSON string of which only defaultTitle is read; the override is skipped
        // when the title is empty or there is no title setting to change.
        var titleSettingStr = nativeCallContext.getParams().getString("param")
        if (!TextUtils.isEmpty(titleSettingStr)) {
            val defaultTitle = JSONUtils.parseObject(titleSettingStr)?.getString("defaultTitle")
            if (!TextUtils.isEmpty(defaultTitle) && titleSetting != null) {
                titleSetting!!.setDefaultTitle(defaultTitle)
            }
        }
        containerHelper.pushWindow(target, null, titleSetting, true, true)
        sender.success(null)
    }

    companion object {
        const val TAG = "WindowExtension"
    }
}
