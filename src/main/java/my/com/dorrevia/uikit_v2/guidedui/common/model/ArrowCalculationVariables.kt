/*
 * Groups the density, measured content size, corner radius, layout direction, cut-out padding,
 * targeted layout and screen configuration into one immutable value, so they travel together and
 * can be compared or copied as a whole.
 */
package my.com.dorrevia.uikit_v2.guidedui.common.model

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import my.com.dorrevia.uikit_v2.guidedui.reveal.Revealable

internal data class ArrowCalculationVariables(
    val density: Density,
    val contentSize: Size,
    val cornerRadius: Float,
    val layoutDirection: LayoutDirection,
    val cutOutPadding: PaddingValues,
    val targetedLayout: Revealable.TargetedLayout,
    val screenConfigurationData: ScreenConfigurationData,
)
