package my.com.dorrevia.promo.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each loyalty label the page's state brings: the points earned and the multiplier icon.
 */
internal class PaymentSuccessLoyaltyLabelCollector(
    private val delegate: PaymentSuccessPromoPageDelegate,
) : FlowCollector<Pair<Int, String>> {
    override suspend fun emit(value: Pair<Int, String>) {
        delegate.setPointsLabel(value.first.toString())
        delegate.setMultiplierLabel(value.second)
    }
}
