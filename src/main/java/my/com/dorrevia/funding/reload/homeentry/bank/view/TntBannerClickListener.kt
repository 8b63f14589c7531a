/*
 * Handles a tap on a clickable text span. When the suspension flag is on, it opens a fixed in-app
 * deep link and returns without tracking. Otherwise it reports the tap and opens the FAQ URL from
 * the build config in a web view.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.app.Activity
import android.view.View
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.amcs.FundingAmcsCenter

class TntBannerClickListener(val activity: Activity, val tracker: ITntFaqClickTracker) : SpanStringUtils.Listener() {
    override fun onSpanClick(view: View) {
        if (FundingAmcsCenter.reloadSuspensionCcEnable()) {
            URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/duitnow/ptaSteps")
            return
        }
        tracker.onTntFaqClick()
        // 打开webview展示faq页面
        WebViewMicroApp.start(activity , ClientHelper.tngBuildConfig.tntFaqUrl)
    }

    interface ITntFaqClickTracker {
        fun onTntFaqClick()
    }
}
