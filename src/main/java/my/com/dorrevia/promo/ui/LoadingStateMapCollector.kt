/*
 * Sits between uiState collection and a Boolean collector, passing on only the isLoading flag, one
 * emission per state.
 */
package my.com.dorrevia.promo.ui

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.promo.PromoUiState

internal class LoadingStateMapCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<PromoUiState> {
    override suspend fun emit(value: PromoUiState) {
        downstream.emit(value.isLoading)
    }
}
