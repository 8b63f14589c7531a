/*
 * Draws a full-width horizontal line as a coloured box whose height is the given thickness, with
 * thin values raised to a minimum of 1.dp.
 */
package my.com.dorrevia.uikit_v2.divider.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color
) {
    // The caller's modifier comes first in the chain, so a height it already sets constrains the
    // box before the thickness-based height below is applied.
    Box(
        modifier
            .fillMaxWidth()
            // A thickness at or below a hairline is drawn as 1.dp
            .height(if (thickness <= Dp.Hairline) 1.dp else thickness)
            .background(color = color)
    )
}
