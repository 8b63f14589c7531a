/*
 * Builds the outline path of a revealable's shape, placed at the position of the revealable's
 * area.
 */
package my.com.dorrevia.uikit_v2.guidedui.reveal.effect.internal

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import my.com.dorrevia.uikit_v2.guidedui.reveal.ActualRevealable
import my.com.dorrevia.uikit_v2.guidedui.reveal.RevealShape

internal fun ActualRevealable.createShapePath(
    density: Density,
    layoutDirection: LayoutDirection
): Path =
    shape.clip(
        size = Size(width = area.size.width, height = area.size.height),
        density = density,
        layoutDirection = layoutDirection
    ).also {
        // The clip path is built for a box at the origin with the area's size, so it is shifted in
        // place by the area's top-left corner; also then returns that same moved path.
        it.translate(
            offset = Offset(x = area.left, y = area.top)
        )
    }
