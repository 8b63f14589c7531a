/*
 * Lays out a tab label with a corner badge: the label is centred in the tab and the badge sits at
 * the label's top-right corner, pushed left when it would overflow. The measure step measures both
 * children, then derives one width and one height that the placement block uses to position them.
 * Children are read by position, text first and badge second.
 */
package my.com.dorrevia.library_compose_ui.ui.tab

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal object CornermarkMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Uses the parent's maximum width when it is bounded; under unbounded width (for example
        // in a horizontally scrolling parent) it falls back to 125dp converted to pixels.
        val firstWidth = if (constraints.hasBoundedWidth) constraints.maxWidth else 125.dp.toPx().toInt()
        val placeables = measurables.map {
            it.measure(constraints.copy(maxWidth = constraints.maxWidth.coerceAtLeast(0)))
        }

        // Indexing assumes at least two measurables, text then badge; with fewer, the list access
        // throws.
        val textPlaceable = placeables[0]
        val cornerMarkPlaceable = placeables[1]

        // The height adds 8dp above and below the text so the text can be centred with that
        // margin, in the same way the plain tab adds 8dp vertical padding to its Row.
        val firstHeight = textPlaceable.height + 8.dp.toPx() + 8.dp.toPx()
        val secondHeight = 0
        val childrenHeight = firstHeight + secondHeight

        val positionY = childrenHeight.toInt()

        return layout(firstWidth, positionY) {
            val textWidth = textPlaceable.width
            val textPositionY = (positionY - textPlaceable.height) / 2
            val textPositionX = (firstWidth - textWidth) / 2
            val cornerMarkPositionY = 0
            val cornerMarkPositionX = textPositionX + textWidth
            val cornerMarkMaxPositionX = firstWidth - cornerMarkPlaceable.width

            textPlaceable.place(textPositionX, textPositionY)
            // Keeps the badge inside the tab. For example, with a width of 200 and text 100 wide,
            // the text starts at 50 and the badge wants x = 150; a 60-wide badge caps at 140, so
            // it is placed at 140.
            if(cornerMarkPositionX > cornerMarkMaxPositionX)
            {
                cornerMarkPlaceable.place(firstWidth - cornerMarkPlaceable.width, cornerMarkPositionY)
            }
            else
            {
                cornerMarkPlaceable.place(cornerMarkPositionX, cornerMarkPositionY)
            }
        }
    }
}
