/*
 * Bundles a divider's modifier, thickness and colour; only modifier has a default.
 */
package my.com.dorrevia.uikit_v2.divider.model

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class DividerAttr(
  val modifier: Modifier = Modifier,
  val thickness: Dp,
  val color: Color
)
