/*
 * Collects non-null loyalty label pairs from the view model's UI state, skips consecutive
 * duplicates, and hands each pair to a PointsLabelCollector.
 */
package my.com.dorrevia.promo.ui

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun PaymentSuccessPromoPageDelegate.observeUiStateLoyaltyLabels() {
    LoyaltyLabelFlow(viewModel.uiState)
        .distinctUntilChanged()
        .collect(
            PointsLabelCollector(this),
        )
}
