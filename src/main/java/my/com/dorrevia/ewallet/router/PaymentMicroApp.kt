/*
 * Routes a payment deep link by its third path segment to the prepaid, postpaid or bills page; any
 * other segment does nothing.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import my.com.dorrevia.home.utils.ServiceEnterUtils

class PaymentMicroApp : BaseMicroAppImp() {
    companion object {
        private const val ROUTE_PAYMENT_PREPAID = "prepaid"
        private const val ROUTE_PAYMENT_POSTPAID = "postpaid"
        private const val ROUTE_PAYMENT_BILLS = "bills"
    }

    override fun launch(activity: Activity?, list: MutableList<String>, map: MutableMap<String, String>) {
        // Index 2 is read below, so lists with fewer than three entries return before it.
        if (list.size < 3) {
            return
        }

        when (list[2]) {
            ROUTE_PAYMENT_PREPAID -> ServiceEnterUtils.enterPrepaidPage(activity)
            ROUTE_PAYMENT_POSTPAID -> ServiceEnterUtils.enterPostPaidPage(activity)
            ROUTE_PAYMENT_BILLS -> ServiceEnterUtils.enterBillsPage(activity)
        }
    }
}
