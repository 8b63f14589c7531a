/*
 * Base for order summary flows, each bound to a service provider code. valueOf picks from one
 * shared CardOrderSummaryFlow and one shared RfidOrderSummaryFlow held in the companion list, and
 * throws NoSuchElementException when no code matches. Subclasses decide whether identity numbers
 * are shown, supply a tracker and open the FAQ.
 */
package my.com.dorrevia.transportation.common.ui.order.summary

import android.app.Activity
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryFlow
import my.com.dorrevia.transportation.common.ui.order.OrderFlow
import my.com.dorrevia.transportation.rfid.ui.order.summary.RfidOrderSummaryFlow

abstract class OrderSummaryFlow(serviceProviderCode: String) : OrderFlow(serviceProviderCode) {

    companion object {

        private val list = listOf(CardOrderSummaryFlow(), RfidOrderSummaryFlow())

        fun valueOf(serviceProviderCode: String): OrderSummaryFlow {
            return list.first { it.serviceProviderCode == serviceProviderCode }
        }
    }

    abstract fun hasIdentityNo(): Boolean

    abstract fun provideTracker(page: Any): OrderSummaryTracker

    abstract fun openFaqUrl(activity: Activity?)

    protected fun openWebView(activity: Activity?, url: String) {

        val color =
            ContextCompat.getColor(activity ?: ClientHelper.getClient().context, R.color.tngd_005ABE)
        // Masks off alpha and formats the RGB part as six lowercase hex digits; for example,
        // 0xFF123456 gives "123456", which then replaces every "{0}" in the url.
        val params = String.format("%06x", 0xFFFFFF and color)
        WebViewMicroApp.start(activity, url.replace("{0}", params))
    }
}
