package my.com.dorrevia.transportation.card.ui.order.summary

import android.app.Activity
import my.com.dorrevia.transportation.card.ui.list.faq.FaqFlow
import my.com.dorrevia.transportation.common.ui.order.summary.OrderSummaryFlow
import my.com.dorrevia.transportation.common.ui.order.summary.OrderSummaryTracker

/**
 * Card order summary flow
 */
class CardOrderSummaryFlow : OrderSummaryFlow("BSPR00000098") {

    /**
     * A card order's consignments carry no identity numbers.
     */
    override fun hasIdentityNo(): Boolean {
        return false
    }

    override fun provideTracker(page: Any): OrderSummaryTracker {
        return CardOrderSummaryTracker(page)
    }

    /**
     * Opens the transit card FAQ.
     */
    override fun openFaqUrl(activity: Activity?) {
        openWebView(activity, FaqFlow.FaqMain.faqUrl)
    }
}
