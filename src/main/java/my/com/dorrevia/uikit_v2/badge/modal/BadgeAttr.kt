/*
 * Groups the Compose styling a badge needs into one immutable value, with dp defaults for its
 * radius and dimensions.
 */
package my.com.dorrevia.uikit_v2.badge.modal

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentPadding
import my.com.dorrevia.uikit_v2.common.domain.modal.CornerRadiusAttr

/**
 * textStyle, padding and colorAttr have no defaults, so callers must supply them.
 */
data class BadgeAttr(
    val modifier: Modifier = Modifier,
    val textStyle: TextStyle,
    val padding: ComponentPadding,
    val colorAttr: BadgeColorAttr,
    val cornerRadiusAttr: CornerRadiusAttr = CornerRadiusAttr(16.dp),
    val height: Dp = 16.dp,
    val width: Dp = 24.dp,
    val size : Dp = 12.dp
)
