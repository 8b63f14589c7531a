/*
 * WebChromeClient that logs permission events after the default handling and mirrors page-load
 * progress onto the host's progress bar and navigation controls. It reads the progress bar, web
 * view and left and right views from the WebClientHost passed in, and subclasses can reach that
 * host as well.
 */
package my.com.dorrevia.common.verify3ds.view

import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import my.com.dorrevia.common.util.LogUtils

/**
 * @args : default web chrome client
 */
open class DefaultWebChromeClient(protected val host: WebClientHost) : WebChromeClient() {

    private var supportProgressBar: Boolean = true
    private var supportNavigation: Boolean = true


    override fun onPermissionRequest(request: PermissionRequest?) {
        super.onPermissionRequest(request)
        LogUtils.d("onPermissionRequest: $request")
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        super.onPermissionRequestCanceled(request)
        LogUtils.d("onPermissionRequestCanceled: $request")
    }

    /**
     * Below 100 the bar is shown with the current percentage; at 100 it hides, and the left and
     * right views are enabled only if the web view can go back or forward.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        host.apply {
            if (supportProgressBar) {
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                    leftView.isEnabled = webView.canGoBack()
                    rightView.isEnabled = webView.canGoForward()
                } else {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                }
            }
        }
    }

}
