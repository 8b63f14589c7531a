/*
 * Placement step that hands the placement scope, the measurables and their measured placeables to
 * the measurer, which positions each child; measurement must fill placeableMap first.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class MeasureLayoutPlacement(
  private val measurer: Measurer2,
  private val measurables: List<Measurable>,
  private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
  override fun invoke(placementScope: Placeable.PlacementScope) {
    measurer.performLayout(placementScope, measurables, placeableMap)
  }
}
