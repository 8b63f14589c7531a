/*
 * Filters each state down to its campaign; states without one emit nothing, so downstream never
 * sees null and may see the same campaign again.
 */
package my.com.dorrevia.promo.ui

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel
import my.com.dorrevia.promo.PromoUiState

internal class PromoCampaignMapCollector(
    private val downstream: FlowCollector<PaymentSuccessPromoViewModel.PromoCampaign>,
) : FlowCollector<PromoUiState> {
    override suspend fun emit(value: PromoUiState) {
        value.promoCampaign?.let { downstream.emit(it) }
    }
}
