/*
 * Declares what a UI container gives to page-level code: moving between windows (push, pop, exit),
 * access to the hosting activity, handler, page context and video layout, and changes to the title
 * bar, progress and loaded content.
 */
package com.alipay.iapminiprogram.griverh5ng.Interface

import android.app.Activity
import android.os.Handler
import android.widget.FrameLayout

import com.alipay.iapminiprogram.griverh5ng.api.PelnevanH5NGTitleBarUISetting
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGPageContext
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerContext
import com.alipay.iapminiprogram.griverh5ng.render.WebViewHttpRecord
import com.alipay.iapminiprogram.griverh5ng.utils.PermissionUtils

interface PelnevanH5NGUIContainerHelper {
    /**
     * Returns a nullable value, so callers must handle a container that has no context.
     */
    fun getContainerContext(): PelnevanH5NGWebContainerContext?
    fun pop()
    fun exitApp()
    fun isTopFragment(): Boolean
    val h5Activity: Activity?
    val foreground: Boolean
    val handler: Handler?
    val record: WebViewHttpRecord?
    val pageContext: PelnevanH5NGPageContext?
    val videoLayout: FrameLayout?
    fun pushWindow(
            url: String?, params: Map<String, Any>?, h5NGTitleBarUISetting: PelnevanH5NGTitleBarUISetting?,
            addToBackStack: Boolean, animations: Boolean
    )

    /**
     * Takes an integer request code together with the callback paired with it.
     */
    fun addRequestPermissionCallBack(code: Int, permRequestCallback: PermissionUtils.IPermissionRequestCallback)
    fun evaluateJavaScript(content: String)
    fun onProgressChanged(newProgress: Int)
    fun setBarBottomLineColor(color: Int?)
    fun loadUrl(url: String)
    fun setTitle(text: String?, image: String?)
    fun setTitleBarTextColor(color: Int?, reset: Boolean?)
    fun showCloseButton()
    /**
     * Returns a nullable map of custom parameters keyed by string.
     */
    fun getCustomerParams(): Map<String, Any>?
}
