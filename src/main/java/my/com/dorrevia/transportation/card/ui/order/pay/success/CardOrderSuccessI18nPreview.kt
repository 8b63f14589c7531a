package my.com.dorrevia.transportation.card.ui.order.pay.success

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * Returns a constant English title instead of a looked-up one and is kept out of Jacoco reports.
 */
@ExcludeFromGeneratedJacocoReport
class CardOrderSuccessI18nPreview : ICardOrderSuccessI18n {

    override val moneyTitle: String
        get() = "Order has been placed"
}
