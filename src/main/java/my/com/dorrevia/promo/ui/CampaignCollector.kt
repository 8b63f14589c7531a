/*
 * Receives each non-null campaign that the campaign flow emits and hands it to the delegate as a
 * one-element list.
 */
package my.com.dorrevia.promo.ui

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel

internal class CampaignCollector(
    private val delegate: PaymentSuccessPromoPageDelegate,
) : FlowCollector<PaymentSuccessPromoViewModel.PromoCampaign> {
    override suspend fun emit(value: PaymentSuccessPromoViewModel.PromoCampaign) {
        delegate.handleCampaigns(listOf(value))
    }
}
