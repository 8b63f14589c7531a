/*
 * Feeds uiState through the isLoading mapping and deduplication into LoadingStateCollector.
 */
package my.com.dorrevia.promo.ui

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 根据 loading 状态控制 Loading 显示与隐藏。
 */
internal class LoadingStateObserver(private val delegate: PaymentSuccessPromoPageDelegate) {
    suspend fun observe() {
        val uiState = delegate.viewModel.uiState

        // This drops repeats, so a run like true, true calls showLoading only once.
        val loadingFlow = LoadingStateMapFlow(uiState).distinctUntilChanged()
        loadingFlow.collect(LoadingStateCollector(delegate))
    }
}
