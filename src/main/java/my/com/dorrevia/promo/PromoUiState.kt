/*
 * Promo UI state: loading flag, optional campaign and optional loyalty label.
 */
package my.com.dorrevia.promo

data class PromoUiState(
    val isLoading: Boolean = false,
    val promoCampaign: PaymentSuccessPromoViewModel.PromoCampaign? = null,
    val loyaltyLabel: Pair<Int, String>? = null
)
