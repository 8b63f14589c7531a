/*
 * Adds a Modifier shortcut for a faint shadow that passes its arguments on to Compose's shadow
 * modifier.
 */
package my.com.dorrevia.common.utils

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Clip defaults to true only for positive elevation, and both colors default to translucent black.
 */
fun Modifier.slightShadow(
    elevation: Dp = 10.dp,
    spotColor: Color = Color(0x33000000),
    ambientColor: Color = Color(0x33000000),
    clip: Boolean = elevation > 0.dp,
    shape: Shape = RoundedCornerShape(0.dp),
) = shadow(elevation, shape, clip, ambientColor, spotColor)
