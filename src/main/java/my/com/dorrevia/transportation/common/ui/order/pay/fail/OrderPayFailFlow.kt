/*
 * Maps a service provider code to the payment-failure flow that supplies that product's tracker.
 * The companion holds one instance per product, and valueOf returns the first one whose code
 * matches.
 */
package my.com.dorrevia.transportation.common.ui.order.pay.fail

import java.util.NoSuchElementException
import my.com.dorrevia.transportation.card.ui.order.pay.fail.CardOrderPayFailFlow
import my.com.dorrevia.transportation.common.ui.order.OrderFlow
import my.com.dorrevia.transportation.rfid.ui.order.pay.fail.RfidOrderPayFailFlow

/**
 * The order payment failure page of each product, keyed by service provider code.
 */
abstract class OrderPayFailFlow(serviceProviderCode: String) : OrderFlow(serviceProviderCode) {

    abstract fun provideTracker(page: Any): OrderPayFailTracker

    companion object {

        private val list = listOf(
            CardOrderPayFailFlow(),
            RfidOrderPayFailFlow()
        )

        /**
         * An unmatched code throws NoSuchElementException instead of returning null.
         */
        fun valueOf(serviceProviderCode: String): OrderPayFailFlow {
            return list.firstOrNull { it.serviceProviderCode == serviceProviderCode }
                ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
        }
    }
}
