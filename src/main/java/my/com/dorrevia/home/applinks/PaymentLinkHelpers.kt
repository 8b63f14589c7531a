package my.com.dorrevia.home.applinks

import android.app.Activity
import android.net.Uri
import my.com.dorrevia.common.router.URIDispatcherImp

/**
 * A payment link opened from outside the app (https://<host>/paymentlink/<id>): paid in the app's
 * payment-link flow (tngdwallet://client/dl/paymentlink/<id>). Any other link is not handled.
 */
object PaymentLinkDeepLinkHelper {
    fun handleDeepLink(activity: Activity?, url: String): Boolean {
        val uri = Uri.parse(url)
        val segments = uri.pathSegments
        val index = segments.indexOf("paymentlink")
        if (uri.scheme?.startsWith("http") != true || index < 0 || index + 1 >= segments.size) return false
        return URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/paymentlink/" + Uri.encode(segments[index + 1]))
    }
}

/**
 * An online (merchant website) payment opened from outside the app
 * (https://<host>/onlinepayment?...): paid in the app's TPA checkout with the link's query.
 */
object OnlinePaymentDeepLinkHelper {
    fun handleDeepLink(activity: Activity?, url: String): Boolean {
        val uri = Uri.parse(url)
        if (uri.scheme?.startsWith("http") != true || !uri.pathSegments.contains("onlinepayment")) return false
        val query = uri.encodedQuery
        return URIDispatcherImp.dispatchURI(
            activity,
            "tngdwallet://client/dl/tpapayment" + if (query.isNullOrEmpty()) "" else "?$query"
        )
    }
}
