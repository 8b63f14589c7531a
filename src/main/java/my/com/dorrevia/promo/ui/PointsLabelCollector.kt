/*
 * Updates the points and multiplier labels from a pair; a null half leaves that label unchanged.
 */
package my.com.dorrevia.promo.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PointsLabelCollector(
    private val delegate: PaymentSuccessPromoPageDelegate,
) : FlowCollector<Pair<Int?, String?>> {
    override suspend fun emit(value: Pair<Int?, String?>) {
        val pointsOwned = value.first
        val pointsVolumeMultiplier = value.second
        // Points are shown as decimal text, so 1500 becomes "1500".
        pointsOwned?.toString()?.let { delegate.setPointsLabel(it) }
        pointsVolumeMultiplier?.let { delegate.setMultiplierLabel(it) }
    }
}
