/*
 * Builds a web page URL from the configured web base URL plus a fixed path, wraps it in an in-app
 * web view deep link, and hands that link to the URI dispatcher with the calling activity.
 */
package my.com.dorrevia.promotion.common

import android.app.Activity
import android.net.Uri
import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.router.URIDispatcherImp

/**
 * The H5 pages a won reward links to: the cashback history and a voucher's detail in My Rewards.
 */
class PromotionH5Navigator @Inject constructor() {

    fun navigateToH5History(activity: Activity) {
        openWeb(activity, HISTORY_PATH)
    }

    fun navigateToLoyaltyDetail(activity: Activity, certificateId: String?) {
        // A null certificate id becomes an empty string, so the URL ends at certificateId=, and
        // the id is percent-encoded so characters like & or # cannot break the query.
        openWeb(activity, LOYALTY_DETAIL_PATH + Uri.encode(certificateId.orEmpty()))
    }

    private fun openWeb(activity: Activity, path: String) {
        val url = ClientHelper.getTngBuildConfig().webBaseUrl + path
        // The whole URL is encoded again because it is the value of the url parameter, so #
        // becomes %23 and is not read as part of the deep link.
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/webview?url=" + Uri.encode(url))
    }

    companion object {
        const val HISTORY_PATH = "s/cashback/index.html#/history"
        const val LOYALTY_DETAIL_PATH = "s/loyalty/index.html#/voucher-detail?certificateId="
    }
}
