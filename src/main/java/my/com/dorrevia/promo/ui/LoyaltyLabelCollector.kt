/*
 * Passes each UI state's loyalty label pair downstream and drops states whose label is null, so
 * downstream only sees non-null pairs.
 */
package my.com.dorrevia.promo.ui

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.promo.PromoUiState

internal class LoyaltyLabelCollector(
    private val downstream: FlowCollector<Pair<Int, String>>,
) : FlowCollector<PromoUiState> {
    override suspend fun emit(value: PromoUiState) {
        value.loyaltyLabel?.let { downstream.emit(it) }
    }
}
