/*
 * Holds padding per side; each side left unset takes all, which defaults to 0.dp.
 */
package my.com.dorrevia.uikit_v2.common.domain.modal

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ComponentPadding(
    val all: Dp = 0.dp,
    val start: Dp = all,
    val end: Dp = all,
    val top: Dp = all,
    val bottom: Dp = all,
)
