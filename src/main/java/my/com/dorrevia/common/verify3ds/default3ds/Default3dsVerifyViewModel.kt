package my.com.dorrevia.common.verify3ds.default3ds

import android.app.Application
import android.webkit.WebView
import my.com.dorrevia.common.verify3ds.Base3dsVerifyViewModel
import my.com.dorrevia.common.verify3ds.model.Verify3dsBean
import my.com.dorrevia.common.verify3ds.model.Verify3dsHtmlBuilder

/**
 * The payment 3DS step ends when the bank's page sends the user back into the app: any url in
 * the app's own scheme counts as the 3DS callback, after which the caller queries the payment.
 */
class Default3dsVerifyViewModel(application: Application) : Base3dsVerifyViewModel(application) {

    override fun isVerifySuccess(url: String): Boolean = url.startsWith(APP_SCHEME)

    /**
     * The bank's redirect is posted from a built HTML form, loaded without a base URL.
     */
    fun load(webView: WebView, verify3dsBean: Verify3dsBean) {
        val html = Verify3dsHtmlBuilder().build(verify3dsBean.redirectUrlInfo)
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    private companion object {
        const val APP_SCHEME = "tngdwallet://"
    }
}
