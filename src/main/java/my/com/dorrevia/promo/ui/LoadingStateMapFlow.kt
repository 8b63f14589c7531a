/*
 * Maps PromoUiState to its isLoading flag; each collect call collects upstream again through a new
 * LoadingStateMapCollector, so collectors share no state.
 */
package my.com.dorrevia.promo.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.promo.PromoUiState

internal class LoadingStateMapFlow(
    private val upstream: Flow<PromoUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LoadingStateMapCollector(collector))
    }
}
