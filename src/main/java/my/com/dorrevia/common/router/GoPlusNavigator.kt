/*
 * Opens GoPlus web pages in a WebViewMicroApp, taking each page URL from MMFConfigUtils. Cash-in,
 * cash-out and dashboard first check mmfContingencyTimeSwitch and, when it is on, show
 * GoplusContingencyDialog and return without navigating. Onboarding skips that check. Every path
 * ends in navigateToUrl, which logs the URL and starts the web view with a fixed titleBarColor in
 * bizData.
 */
package my.com.dorrevia.common.router

import android.app.Activity
import my.com.dorrevia.common.aliservice.amcs.mmfContingencyTimeSwitch
import my.com.dorrevia.common.constants.MMFConfigUtils
import my.com.dorrevia.common.dialogs.GoplusContingencyDialog
import my.com.dorrevia.common.util.LogUtils

object GoPlusNavigator {
    private fun navigateToUrl(context: Activity,url: String) {
        val bizData = mapOf("titleBarColor" to "00000000")

        LogUtils.d("GoPLUS navigation URL: $url")
        WebViewMicroApp.start(context, url, bizData)
    }

    object CashInFrom{
        const val TRANSFER = "transfer"
    }
    fun navigateToCashIn(context: Activity, type :String? = "", cashInFrom:String = "") {
        if (mmfContingencyTimeSwitch){
            GoplusContingencyDialog.show(context)
            return
        }
        var url =MMFConfigUtils.getMMFCashInUrl()
        if (cashInFrom.isNotEmpty()){
            url += "?cashinfrom="+cashInFrom
        }

        // The separator for type depends on whether cashinfrom was already appended. For example,
        // cashInFrom "transfer" with type "x" gives base?cashinfrom=transfer&type=x, and an empty
        // cashInFrom gives base?type=x. A null or empty type adds nothing.
        if (!type.isNullOrEmpty()){
            if (cashInFrom.isNotEmpty()){
                url = "$url&type=$type"
            }else{
                url = "$url?type=$type"
            }
        }

        navigateToUrl(context = context, url = url)
    }

    fun navigateToCashOut(context: Activity) {
        if (mmfContingencyTimeSwitch){
            GoplusContingencyDialog.show(context)
            return
        }
        val url =MMFConfigUtils.getMMFCashoutUrl()
        navigateToUrl(context = context, url = url)
    }

    fun navigateToDashboard(context: Activity) {
        if (mmfContingencyTimeSwitch){
            GoplusContingencyDialog.show(context)
            return
        }

        val url =MMFConfigUtils.getMMFDashboardUrl()
        navigateToUrl(context = context, url = url)
    }

    fun navigateToOnboarding(context: Activity) {
        val url =MMFConfigUtils.getMMFOnBoardingUrl()
        navigateToUrl(context = context, url = url)
    }
}
