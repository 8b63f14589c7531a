/*
 * Opens the e-refund web pages in a WebView container. Each page's URL comes from
 * ERefundAmcsCenter when it returns a non-blank value, and otherwise from the constants in
 * ERefundNavigatorKt.
 */
package my.com.dorrevia.transportation.erefund

import android.app.Activity

import javax.inject.Inject
import javax.inject.Singleton

import my.com.dorrevia.common.aliservice.amcs.ERefundAmcsCenter
import my.com.dorrevia.common.router.WebViewMicroApp

@Singleton
class ERefundNavigator @Inject constructor(): IERefundNavigator {

    /**
     * takeIf keeps only a non-null, non-blank value, so null or "  " falls through the elvis to
     * E_REFUND_MAIN_URL.
     */
    private fun getMainUrl(): String {
        return ERefundAmcsCenter.getERefundMainUrl().takeIf { it.isNullOrBlank().not() } ?: E_REFUND_MAIN_URL
    }

    private fun getTngCardUrl(): String {
        return ERefundAmcsCenter.getERefundTngCardUrl().takeIf { it.isNullOrBlank().not() } ?: E_REFUND_TNGCARD_URL
    }

    /**
     * The Activity may be null and is passed to WebViewMicroApp unchanged.
     */
    override fun navigateToERefundMainPage(activity: Activity?) {
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, getMainUrl())
    }

    override fun navigateToERefundTngCardPage(activity: Activity?) {
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, getTngCardUrl())
    }
}
