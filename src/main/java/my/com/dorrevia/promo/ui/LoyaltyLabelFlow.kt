/*
 * Turns a UI-state flow into a flow of non-null loyalty label pairs; each collect call collects
 * the upstream again through a LoyaltyLabelCollector.
 */
package my.com.dorrevia.promo.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.promo.PromoUiState

internal class LoyaltyLabelFlow(
    private val upstream: Flow<PromoUiState>,
) : Flow<Pair<Int, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, String>>) {
        upstream.collect(LoyaltyLabelCollector(collector))
    }
}
