/*
 * Exposes uiState as a flow of non-null campaigns by routing each collect through
 * PromoCampaignMapCollector; unlike the loading flow, CampaignObserver applies no deduplication,
 * so every state carrying a campaign reaches handleCampaigns.
 */
package my.com.dorrevia.promo.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel
import my.com.dorrevia.promo.PromoUiState

internal class PromoCampaignMapFlow(
    private val upstream: Flow<PromoUiState>,
) : Flow<PaymentSuccessPromoViewModel.PromoCampaign> {
    override suspend fun collect(
        collector: FlowCollector<PaymentSuccessPromoViewModel.PromoCampaign>,
    ) {
        upstream.collect(PromoCampaignMapCollector(collector))
    }
}
