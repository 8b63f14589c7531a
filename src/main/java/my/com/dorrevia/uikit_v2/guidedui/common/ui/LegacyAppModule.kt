/*
 * Computes where an overlay arrow sits along the edge of a piece of content so that it points at
 * the centre of a highlighted target. The horizontal and vertical calculations follow the same
 * steps on their own axis. Each widens the target by its cutout padding and centres the content on
 * the target. It pushes that estimated start back inside the screen insets, then subtracts it from
 * the cutout centre. The result is clamped inside the content, with height used as the margin. The
 * wrapper functions only forward their arguments, and nothing here keeps state.
 */
package my.com.dorrevia.uikit_v2.guidedui.common.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.guidedui.common.model.ScreenConfigurationData
import my.com.dorrevia.uikit_v2.guidedui.reveal.Revealable

object LegacyAppModule {

    /**
     * Returns the arrow's x offset in pixels from the content's left edge, with left and right
     * padding resolved for the layout direction. Example at density 2 on a 1080 px screen with no
     * insets: content is 600 px, diff is 64 px, and the target sits at x 100, 200 px wide, with 16
     * px padding per side. That gives a cutout centre of 200. The centred start of -132 becomes
     * startInsets 0. A 48 px arrow then yields 200 - 0 - 24 - 32 = 144, which lies inside 0..600
     * and is returned.
     */
    fun calculateArrowHorizontalPosition(
        arrow: OverlayArrow,
        density: Density,
        size: Size,
        layoutDirection: LayoutDirection,
        cutOutPadding: PaddingValues,
        targetedLayout: Revealable.TargetedLayout,
        screenConfiguration: ScreenConfigurationData,
        height: Float,
    ): Float {
        val arrowWidthInPixel = density.run { arrow.width.roundToPx() }
        val cutoutStartPaddingInPixel = density.run { cutOutPadding.calculateLeftPadding(layoutDirection).roundToPx() }
        val cutoutEndPaddingInPixel = density.run { cutOutPadding.calculateRightPadding(layoutDirection).roundToPx() }
        // diff is 32 dp in pixels, added to the content width wherever the content's on-screen
        // extent is estimated.
        val pixel = 16.dp * 2
        val diff = density.run { pixel.roundToPx() }
        val totalHorizontalCutoutPadding = cutoutStartPaddingInPixel + cutoutEndPaddingInPixel
        val targetedWidth = targetedLayout.size.width + totalHorizontalCutoutPadding
        val cutoutCenterPosition = (targetedLayout.offset.x - cutoutStartPaddingInPixel) +
                (targetedWidth / 2)
        val targetedRolloutEndOffset = targetedLayout.offset.x - cutoutStartPaddingInPixel + targetedWidth

        val position: Float
        // This branch returns before the final clamp, so its result is not held inside the content
        // width.
        if (size.width + diff >= screenConfiguration.availableScreenSize.width) {
            // Content fills the available width: align only to the cutout centre, without clamping
            return cutoutCenterPosition - (arrowWidthInPixel / 2) -
                    density.run { 16.dp.roundToPx() }
        } else {
            // Start of the padded target, set to 0 when it begins left of the screen, or moved so
            // its right side ends at the end inset when it runs past screenWidthExcludeEndInsect.
            val targetedRolloutOffsetStart = when {
                targetedLayout.offset.x - cutoutStartPaddingInPixel < 0 -> 0f
                targetedRolloutEndOffset >=
                        screenConfiguration.screenWidthExcludeEndInsect ->
                    screenConfiguration.fullScreenSize.width -
                            targetedWidth -
                            screenConfiguration.endInsets

                else -> targetedLayout.offset.x - cutoutStartPaddingInPixel
            }
            // Estimated screen start of the content when centred on the target. It moves to
            // startInsets when at or left of 0, or leftward so its end meets the end inset.
            var socialProofOffsetStart =
                targetedRolloutOffsetStart + (targetedWidth / 2) - ((size.width + diff) / 2)
            val socialProofOffsetEnd = socialProofOffsetStart + size.width + diff
            socialProofOffsetStart = when {
                socialProofOffsetStart <= 0 -> screenConfiguration.startInsets
                socialProofOffsetEnd >= screenConfiguration.screenWidthExcludeEndInsect -> {
                    screenConfiguration.fullScreenSize.width - (size.width + diff) -
                            screenConfiguration.endInsets.toInt()
                }

                else -> socialProofOffsetStart
            }
            // Cutout centre minus content start is the target centre relative to the content. Half
            // the arrow uses integer division, so 25 px becomes 12, and 16 dp is also subtracted.
            position = cutoutCenterPosition - socialProofOffsetStart -
                    (arrowWidthInPixel / 2) - density.run { 16.dp.roundToPx() }
        }

        // A position at or before 0 becomes height, and one at or past the content width becomes
        // size.width - height.
        return if (position <= 0) {
            height
        } else if (position >= size.width) {
            size.width - height
        } else {
            position
        }
    }

    /**
     * Returns the arrow's y offset from the content's top, using top and bottom padding without
     * layout direction and the bottom inset boundary.
     */
    fun calculateArrowVerticalPosition(
        arrow: OverlayArrow,
        density: Density,
        size: Size,
        cutOutPadding: PaddingValues,
        targetedLayout: Revealable.TargetedLayout,
        screenConfiguration: ScreenConfigurationData,
        height: Float,
    ): Float {
        val arrowHeightInPixel = density.run { arrow.height.roundToPx() }
        val cutoutTopPaddingInPixel = density.run { cutOutPadding.calculateTopPadding().roundToPx() }
        val cutoutBottomPaddingInPixel = density.run { cutOutPadding.calculateBottomPadding().roundToPx() }
        val pixel = 16.dp * 2
        val diff = density.run { pixel.roundToPx() }
        val totalVerticalCutoutPadding = cutoutTopPaddingInPixel + cutoutBottomPaddingInPixel
        val targetedHeight = targetedLayout.size.height + totalVerticalCutoutPadding
        val cutoutCenterPosition =
            (targetedLayout.offset.y - cutoutTopPaddingInPixel) + (targetedHeight / 2)
        val targetedRolloutEndOffset = targetedLayout.offset.y - cutoutTopPaddingInPixel +
                targetedHeight

        val position: Float
        if (size.height + diff >= screenConfiguration.availableScreenSize.height) {
            // Content fills the available height: align only to the cutout centre, without clamping
            return cutoutCenterPosition - (arrowHeightInPixel / 2) -
                    density.run { 16.dp.roundToPx() }
        } else {
            val targetedRolloutOffsetStart = when {
                targetedLayout.offset.y - cutoutTopPaddingInPixel < 0 -> 0f
                targetedRolloutEndOffset >=
                        screenConfiguration.screenHeightExcludeBottomInsect ->
                    screenConfiguration.fullScreenSize.height -
                            targetedHeight -
                            screenConfiguration.bottomInsets

                else -> targetedLayout.offset.y - cutoutTopPaddingInPixel
            }
            var socialProofOffsetStart =
                targetedRolloutOffsetStart + (targetedHeight / 2) - ((size.height + diff) / 2)
            val socialProofOffsetEnd = socialProofOffsetStart + size.height + diff
            socialProofOffsetStart = when {
                // Unlike the horizontal case, only a negative start is replaced, and topInsets is
                // truncated to whole pixels first.
                socialProofOffsetStart < 0 -> screenConfiguration.topInsets.toInt().toFloat()
                socialProofOffsetEnd >= screenConfiguration.screenHeightExcludeBottomInsect -> {
                    screenConfiguration.fullScreenSize.height - (size.height + diff) -
                            screenConfiguration.bottomInsets.toInt()
                }

                else -> socialProofOffsetStart
            }
            position = cutoutCenterPosition - socialProofOffsetStart -
                    (arrowHeightInPixel / 2) - density.run { 16.dp.roundToPx() }
        }

        return if (position <= 0) {
            height
        } else if (position >= size.height) {
            size.height - height
        } else {
            position
        }
    }

    /**
     * Forwards every argument unchanged to calculateArrowHorizontalPosition.
     */
    fun arrowHorizontalPosition(
        arrow: OverlayArrow,
        density: Density,
        size: Size,
        layoutDirection: LayoutDirection,
        cutOutPadding: PaddingValues,
        targetedLayout: Revealable.TargetedLayout,
        screenConfiguration: ScreenConfigurationData,
        height: Float,
    ): Float {
        return calculateArrowHorizontalPosition(
            arrow = arrow,
            density = density,
            size = size,
            layoutDirection = layoutDirection,
            cutOutPadding = cutOutPadding,
            targetedLayout = targetedLayout,
            screenConfiguration = screenConfiguration,
            height = height,
        )
    }

    /**
     * Forwards every argument unchanged to calculateArrowVerticalPosition.
     */
    fun arrowVerticalPosition(
        arrow: OverlayArrow,
        density: Density,
        size: Size,
        cutOutPadding: PaddingValues,
        targetedLayout: Revealable.TargetedLayout,
        screenConfiguration: ScreenConfigurationData,
        height: Float,
    ): Float {
        return calculateArrowVerticalPosition(
            arrow = arrow,
            density = density,
            size = size,
            cutOutPadding = cutOutPadding,
            targetedLayout = targetedLayout,
            screenConfiguration = screenConfiguration,
            height = height,
        )
    }
}
