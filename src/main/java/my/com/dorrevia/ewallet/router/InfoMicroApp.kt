/*
 * Opens a web page chosen by the third path section: "faq" gives the FAQ URL and "tnc" the terms
 * URL, each shown through WebViewMicroApp.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.common.aliservice.amcs.tncUrl
import my.com.dorrevia.common.router.WebViewMicroApp

internal class InfoMicroApp : BaseMicroApp() {

    override fun launch(
        activity: Activity?,
        sections: List<String>,
        parameters: Map<String, String>
    ) {
        val url = when (sections.getOrNull(2)) {
            ROUTE_INFO_PREPAID -> AppUrls.FAQ_URL
            ROUTE_INFO_POSTPAID -> tncUrl
            else -> null
        } ?: return
        // login_ignore is set to true so the web page can open without a login.
        WebViewMicroApp.start(activity, url, mapOf("login_ignore" to true))
    }
}

private const val ROUTE_INFO_PREPAID = "faq"

private const val ROUTE_INFO_POSTPAID = "tnc"
