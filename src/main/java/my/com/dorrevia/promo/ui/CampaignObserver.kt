/*
 * observe suspends for as long as uiState keeps emitting, so the caller should run it in its own
 * coroutine.
 */
package my.com.dorrevia.promo.ui

/**
 * 将 uiState 中非空的活动交给 handleCampaigns 处理。
 */
internal class CampaignObserver(private val delegate: PaymentSuccessPromoPageDelegate) {
    suspend fun observe() {
        val uiState = delegate.viewModel.uiState

        PromoCampaignMapFlow(uiState).collect(CampaignCollector(delegate))
    }
}
