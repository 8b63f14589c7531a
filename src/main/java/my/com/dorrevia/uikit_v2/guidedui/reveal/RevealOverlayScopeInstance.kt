/*
 * Places coach-mark content beside a revealed element's rectangle. Each `align` overload asks its
 * arrangement for an area relative to `revealableRect` and measures the child with that area's
 * size as its maximum on one axis. It then fills the incoming constraints and works out offsets
 * along both axes, holding one of them inside the screen insets. The final rectangle goes to
 * `RevealState` before the child is placed, so the saved position matches the drawn one.
 */
package my.com.dorrevia.uikit_v2.guidedui.reveal

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import my.com.dorrevia.uikit_v2.guidedui.common.model.ScreenConfigurationData

/**
 * `revealableRect` is the revealed element's rectangle in this layout's pixel space. Both
 * overloads arrange around it.
 */
class RevealOverlayScopeInstance(private val revealableRect: IntRect) : RevealOverlayScope {

    override fun Modifier.align(
        horizontalArrangement: RevealOverlayArrangement.Horizontal,
        verticalAlignment: Alignment.Vertical,
        confineHeight: Boolean,
        screenConfigurationData: ScreenConfigurationData,
        revealState: RevealState,
        coachKey: Any,
    ) = then(
        Modifier.layout { measurable, constraints ->
            val layoutSize = IntSize(
                width = constraints.maxWidth,
                height = constraints.maxHeight,
            )
            // `elementRect` is the area the arrangement returns. Its width caps the measurement,
            // and its top and height give the vertical base position.
            val elementRect = horizontalArrangement.arrange(
                displayRect = revealableRect,
                layoutSize = layoutSize,
                layoutDirection = layoutDirection
            )
            // A negative area width becomes 0, because `Constraints` cannot hold a negative
            // maximum. The child then gets no width.
            val measurable = measurable.measure(
                constraints.copy(maxWidth = if (elementRect.width < 0) 0 else elementRect.width)
            )
            // The layout takes the full maximum size, so the offsets below are measured from the
            // overlay's origin and not from the child's slot.
            layout(width = constraints.maxWidth, height = constraints.maxHeight) {

                // This is the child's offset inside the area's height. For example, `Center` with
                // a space of 300 and a child of 100 gives 100.
                val calculatedPositionValue = verticalAlignment.align(
                    space = elementRect.height,
                    size = measurable.height
                )
                val horizontalAlignmentOffset = horizontalArrangement.align(
                    size = measurable.width,
                    displayWidth = elementRect.width,
                    layoutSize = layoutSize.width
                )
                // For example, with top inset 24, bottom inset 48, maxHeight 800, child height 200
                // and base 600: 600 + 200 = 800 is at least 752, so the result is 800 - 200 - 48 =
                // 552.
                val verticalAlignmentOffset = calculateBoundedVerticalPosition(
                    basePosition = elementRect.top + calculatedPositionValue,
                    placeable = measurable,
                    constraints = constraints,
                    screenConfig = screenConfigurationData
                )

                // This runs in the placement block after every offset is final, so `RevealState`
                // receives the same x and y used for placement.
                revealState.saveCurrentGuidedContainerPosition(
                    x = horizontalAlignmentOffset,
                    y = verticalAlignmentOffset,
                    width = measurable.width,
                    height = measurable.height
                )
                // `placeRelative` mirrors x in right-to-left layouts.
                placeRelative(measurable, horizontalAlignmentOffset, verticalAlignmentOffset)
            }
        }
    )

    override fun Modifier.align(
        verticalArrangement: RevealOverlayArrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        confineWidth: Boolean,
        screenConfigurationData: ScreenConfigurationData,
        revealState: RevealState,
        coachKey: Any,
    ) = then(
        Modifier.layout { measurable, constraints ->
            val layoutSize = IntSize(
                width = constraints.maxWidth,
                height = constraints.maxHeight
            )
            val elementRect = verticalArrangement.arrange(
                displayRect = revealableRect,
                layoutSize = layoutSize
            )
            val measurable = measurable.measure(
                constraints.copy(maxHeight = if (elementRect.height < 0) 0 else elementRect.height)
            )
            // The direction is read in the measure scope and passed to the horizontal alignment.
            val layoutDirection = layoutDirection
            layout(width = constraints.maxWidth, height = constraints.maxHeight) {

                val calculatedPositionValue = horizontalAlignment.align(
                    space = elementRect.width,
                    size = measurable.width,
                    layoutDirection = layoutDirection
                )
                // This keeps x inside the start and end insets.
                val horizontalAlignmentOffset = calculateBoundedHorizontalPosition(
                    basePosition = elementRect.left + calculatedPositionValue,
                    placeable = measurable,
                    constraints = constraints,
                    screenConfig = screenConfigurationData
                )
                val verticalAlignmentOffset = verticalArrangement.align(
                    size = measurable.height,
                    displayHeight = elementRect.height,
                    layoutSize = layoutSize.height
                )

                revealState.saveCurrentGuidedContainerPosition(
                    x = horizontalAlignmentOffset,
                    y = verticalAlignmentOffset,
                    width = measurable.width,
                    height = measurable.height
                )
                // Plain `place` is used because the alignment above already applied the layout
                // direction.
                place(measurable, horizontalAlignmentOffset, verticalAlignmentOffset)
            }
        }
    )

    // Keeps the horizontal position within the start and end screen insets.
    private fun calculateBoundedHorizontalPosition(
        basePosition: Int,
        placeable: Placeable,
        constraints: Constraints,
        screenConfig: ScreenConfigurationData,
    ): Int {
        // A position before the start inset snaps to the start inset.
        if (basePosition < screenConfig.startInsets.toInt()) {
            return screenConfig.startInsets.toInt()
        }

        // Touching or crossing the end inset shifts the child so its end edge sits on the inset.
        // For example, with maxWidth 400, end inset 16, width 120 and base 300: 420 is at least
        // 384, so the result is 264. The start check runs first, so a base before the start inset
        // returns the start inset even if the child then overruns the end.
        if (basePosition + placeable.width >= constraints.maxWidth - screenConfig.endInsets.toInt()) {
            return constraints.maxWidth - placeable.width - screenConfig.endInsets.toInt()
        }

        return basePosition
    }

    // Keeps the vertical position within the top and bottom screen insets.
    private fun calculateBoundedVerticalPosition(
        basePosition: Int,
        placeable: Placeable,
        constraints: Constraints,
        screenConfig: ScreenConfigurationData,
    ): Int {
        // A position above the top inset snaps to the top inset.
        if (basePosition < screenConfig.topInsets.toInt()) {
            return screenConfig.topInsets.toInt()
        }

        // This mirrors the horizontal rule using the bottom inset and maxHeight. The top check
        // runs first.
        if (basePosition + placeable.height >= constraints.maxHeight - screenConfig.bottomInsets.toInt()) {
            return constraints.maxHeight - placeable.height - screenConfig.bottomInsets.toInt()
        }

        return basePosition
    }
}
