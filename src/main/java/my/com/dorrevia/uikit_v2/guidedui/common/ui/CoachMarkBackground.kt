/*
 * Draws the coach-mark overlay background. OverlayBackground picks an arrow for the side opposite
 * its location, gets a shape from overlayBackgroundShape, and uses that one shape for both the
 * shadow and the clip around the content. The shape is a rounded rectangle inset by the arrow's
 * padding, joined with the arrow path at an offset worked out from the drawn size, corner radius,
 * revealable padding, targeted layout and screen data. rememberScreenConfiguration collects the
 * screen size in pixels and the system bar insets into the ScreenConfigurationData that callers
 * pass in as data.
 */
package my.com.dorrevia.uikit_v2.guidedui.common.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import my.com.dorrevia.uikit_v2.guidedui.common.model.ArrowCalculationVariables
import my.com.dorrevia.uikit_v2.guidedui.common.model.GuidedUiLocation
import my.com.dorrevia.uikit_v2.guidedui.common.model.ScreenConfigurationData
import my.com.dorrevia.uikit_v2.guidedui.reveal.Revealable

@Composable
public fun OverlayBackground(
    modifier: Modifier = Modifier,
    revealable: Revealable,
    cornerRadius: Dp,
    elevation: Dp = 0.dp,
    location: GuidedUiLocation,
    alignment: Alignment,
    extraModifier: Modifier = Modifier,
    data: ScreenConfigurationData,
    content: @Composable BoxScope.() -> Unit,
) {
    // The arrow goes on the edge facing away from the location, so TOP gives a bottom arrow and
    // START gives an end arrow.
    val arrow = when (location) {
        GuidedUiLocation.TOP -> OverlayArrow.bottom()
        GuidedUiLocation.BOTTOM -> OverlayArrow.top()
        GuidedUiLocation.START -> OverlayArrow.end()
        GuidedUiLocation.END -> OverlayArrow.start()
    }
    val shape = overlayBackgroundShape(
        cornerRadius = cornerRadius,
        density = LocalDensity.current,
        arrow = arrow,
        cutOutPadding = revealable.padding,
        targetedLayout = revealable.targetedLayout,
        screenConfigurationData = data,
    )
    // The shadow comes before the clip so it is drawn from the shape's outline and is not cut off
    // by the clip.
    Box(
        modifier = modifier
                .shadow(elevation = elevation, shape = shape)
                .clip(shape)
            .then(extraModifier)
            .padding(arrow.padding),
        contentAlignment = alignment,
    ) {
        content()
    }
}

private fun Modifier.clipWithContentSize(
    shape: @Composable (Size) -> Shape,
): Modifier = composed {
    var size by remember { mutableStateOf(Size.Zero) }
    this
        .onGloballyPositioned {
            size = it.size.toSize()
        }
        .clip(shape(size))
}

private fun getScreenConfiguration(
    configuration: Configuration,
    windowInset: WindowInsets,
    density: Density,
    layoutDirection: LayoutDirection,
): ScreenConfigurationData {
    // The configuration reports the screen size in dips,
    // so it is multiplied by the density to get pixels.
    val size = with(density) {
        // For example, 360dp wide at density 2.75 gives 990px.
        Size(
            width = configuration.screenWidthDp.dp.toPx(),
            height = configuration.screenHeightDp.dp.toPx()
        )
    }

    // The WindowInsets getters return pixels; left and right are resolved against the layout
    // direction, so in RTL they follow the physical sides.
    return ScreenConfigurationData(
        screenSize = size,
        leftInset = windowInset.getLeft(density, layoutDirection),
        topInset = windowInset.getTop(density),
        rightInset = windowInset.getRight(density, layoutDirection),
        bottomInset = windowInset.getBottom(density),
        screenDensity = density,
    )
}

@Composable
public fun overlayBackgroundShape(
    cornerRadius: Dp,
    density: Density,
    arrow: OverlayArrow,
    cutOutPadding: PaddingValues,
    targetedLayout: Revealable.TargetedLayout,
    screenConfigurationData: ScreenConfigurationData
): Shape {
    // The shape is rebuilt only when one of these keys changes, while the GenericShape lambda runs
    // again for each new size or layout direction when the outline is requested.
    return remember(density, cornerRadius, arrow, cutOutPadding, targetedLayout, screenConfigurationData) {
        GenericShape { size, layoutDirection ->
            with(density) {
                val cornerRadiusPx = cornerRadius.toPx()
                val arrowPath = arrow.path(density)
                val arrowOffset =
                    arrow.offset(
                        ArrowCalculationVariables(
                            density,
                            size,
                            cornerRadiusPx,
                            layoutDirection,
                            cutOutPadding,
                            targetedLayout,
                            screenConfigurationData
                        )
                    )

                // The rectangle is inset on each side by the arrow's padding. For example, a
                // 200x100 px box with 8dp top padding at density 2 gets a rectangle that starts at
                // y=16.
                addRoundRect(
                    RoundRect(
                        left = arrow.padding.calculateLeftPadding(layoutDirection).toPx(),
                        top = arrow.padding.calculateTopPadding().toPx(),
                        right = size.width -
                            arrow.padding.calculateRightPadding(layoutDirection).toPx(),
                        bottom = size.height - arrow.padding.calculateBottomPadding().toPx(),
                        cornerRadius = CornerRadius(cornerRadiusPx)
                    )
                )
                // The arrow path is added after being moved by the computed offset, so the outline
                // is the rectangle plus the arrow.
                addPath(arrowPath, arrowOffset)
            }
        }
    }
}

@Composable
public fun rememberScreenConfiguration(): ScreenConfigurationData {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val windowInsets = WindowInsets.systemBars
    // Screen data is recomputed only when the configuration, density, layout direction or insets
    // object changes.
    return remember(configuration, density, layoutDirection, windowInsets) {
        getScreenConfiguration(configuration, windowInsets, density, layoutDirection)
    }
}
