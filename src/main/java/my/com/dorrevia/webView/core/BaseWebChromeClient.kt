/*
 * Updates the progress bar of a BaseWebView as loading advances and hides it at 100; views of any
 * other type are left untouched after the superclass call.
 */
package my.com.dorrevia.webView.core

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.view.View

import my.com.dorrevia.webView.BaseWebView

open class BaseWebChromeClient : WebChromeClient() {
    /**
     * The bar gets every progress value, so a value of 100 is set first and the bar is then hidden
     * in the same call.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        (view as? BaseWebView)?.let {
            it.progressBar?.apply {
                setProgress(newProgress)
            }
            if (newProgress == 100) {
                it.progressBar?.apply {
                    visibility = View.GONE
                }
            }
        }
    }

}
