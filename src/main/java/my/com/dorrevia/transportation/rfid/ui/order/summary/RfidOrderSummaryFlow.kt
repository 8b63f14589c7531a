/*
 * Adapts the shared order summary flow to RFID: it reports that an identity number is present,
 * supplies the RFID tracker and opens a fixed FAQ page.
 */
package my.com.dorrevia.transportation.rfid.ui.order.summary

import android.app.Activity
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.transportation.common.ui.order.summary.OrderSummaryFlow
import my.com.dorrevia.transportation.common.ui.order.summary.OrderSummaryTracker

/**
 * Rfid order summary flow
 */
class RfidOrderSummaryFlow : OrderSummaryFlow("BSPR00000034") {

    override fun hasIdentityNo(): Boolean {
        return true
    }

    override fun provideTracker(page: Any): OrderSummaryTracker {
        return RfidOrderSummaryTracker(page)
    }

    override fun openFaqUrl(activity: Activity?) {
        var url = ClientHelper.getTngBuildConfig().webBaseUrl + "s/faq/faq.html#/landing"
        // Query parameters are appended after the #/landing fragment, so they sit inside the
        // fragment rather than the URL query.
        val urlParam = StringBuilder()
        urlParam.append("?id=landingList-6")
        urlParam.append("&title=Toll")
        urlParam.append("&field=TNG%20RFID")
        urlParam.append("&titleBarColor={0}")
        url += urlParam
        openWebView(activity, url)
    }

}
