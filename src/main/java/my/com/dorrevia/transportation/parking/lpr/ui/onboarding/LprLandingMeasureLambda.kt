/*
 * Placement block that forwards its three constructor values to Measurer2.performLayout, passing
 * the measured children and their placeables, where a placeable may be null.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.onboarding

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class LprLandingMeasureLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable?>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
