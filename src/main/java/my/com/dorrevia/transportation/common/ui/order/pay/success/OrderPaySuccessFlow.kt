package my.com.dorrevia.transportation.common.ui.order.pay.success

import android.app.Activity
import android.widget.ImageView
import com.torlador.uikitsdk.view.FontTextView
import java.util.NoSuchElementException
import my.com.dorrevia.transportation.card.ui.order.pay.success.CardOrderPaySuccessFlow
import my.com.dorrevia.transportation.common.ui.order.OrderFlow
import my.com.dorrevia.transportation.rfid.ui.order.pay.success.RfidOrderPaySuccessFlow

/**
 * The order payment success page of each product, keyed by service provider code: its texts,
 * tracking, the product's own content and the way back to the product's order list.
 */
abstract class OrderPaySuccessFlow(serviceProviderCode: String) : OrderFlow(serviceProviderCode) {

    abstract fun provideI18n(): OrderPaySuccessI18n

    abstract fun provideTracker(page: Any): OrderPaySuccessTracker

    abstract fun showContent(
        ivSuccessIcon: ImageView,
        ftvSuccessMoneyTitle: FontTextView,
        ftvPaymentType: FontTextView,
        ftvSuccessTitle: FontTextView,
        ivTpaSucceedBanner: ImageView,
        ftvSuccessMessage: FontTextView
    )

    abstract fun navigateToList(activity: Activity)

    companion object {

        /**
         * Built on first use: the card flow resolves its navigator when it is constructed.
         */
        private val list by lazy {
            listOf(
                CardOrderPaySuccessFlow(),
                RfidOrderPaySuccessFlow()
            )
        }

        /**
         * Throws NoSuchElementException when no flow matches the service provider code.
         */
        fun valueOf(serviceProviderCode: String): OrderPaySuccessFlow {
            return list.firstOrNull { it.serviceProviderCode == serviceProviderCode }
                ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
        }
    }
}
