/*
 * Shows a 3DS verification page, built from a reload bean's redirect info, in a WebView, and
 * decides whether a visited URL means verification succeeded by substring match against fixed link
 * fragments.
 */
package my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel

import android.app.Application
import android.webkit.WebView

import javax.inject.Inject

import my.com.dorrevia.common.verify3ds.Base3dsVerifyViewModel
import my.com.dorrevia.funding.reload.homeentry.verification.model.Reload3dsVerifyBean
import my.com.dorrevia.funding.reload.homeentry.verification.utils.APlusReload3dsHtmlBuilder

class APlusReload3dsVerifyViewModel @Inject constructor(application: Application) : Base3dsVerifyViewModel(application) {

    /**
     * Each entry is matched as a substring, so extra query parameters or a longer path around a
     * fragment still count; the last entry is only a relative path fragment.
     */
    private val successLinkArray = arrayOf(
            "tngdwallet://client/dl/reload/result?type=query",
            "tngdwallet://client/dl/reload/addcard/result?type=query",
            "s/reload/index.html"
    )

    override fun isVerifySuccess(url: String): Boolean {
        successLinkArray.forEach {
            if (url.contains(it)) {
                return true
            }
        }

        return false
    }

    fun loadUrl(webView: WebView, verifyBean: Reload3dsVerifyBean) {
        val html = APlusReload3dsHtmlBuilder().build(verifyBean.redirectUrlInfo)
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }
}
