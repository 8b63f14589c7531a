package my.com.dorrevia.transportation.card.ui.order.pay.fail

import my.com.dorrevia.transportation.common.ui.order.pay.fail.OrderPayFailFlow
import my.com.dorrevia.transportation.common.ui.order.pay.fail.OrderPayFailTracker

/**
 * Plugs the card tracker into the shared pay-fail flow and passes it the same code as the card
 * success flow.
 */
class CardOrderPayFailFlow : OrderPayFailFlow("BSPR00000098") {

    override fun provideTracker(page: Any): OrderPayFailTracker {
        return CardOrderPayFailTracker(page)
    }
}
