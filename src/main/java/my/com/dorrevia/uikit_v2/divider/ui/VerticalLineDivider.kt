/*
 * Draws a vertical divider line by building a DividerAttr and passing it to DividerComponent. The
 * line's color comes from the theme and is chosen by the requested CDividerState.Color. The
 * caller's modifier is applied first, followed by a 20dp minimum height, full available height and
 * a 1dp width. A preview shows it inside a 100dp box.
 */
package my.com.dorrevia.uikit_v2.divider.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.divider.model.CDividerState
import my.com.dorrevia.uikit_v2.divider.model.DividerAttr
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * A component that displays a vertical line divider.
 *
 * - Description:
 *   A component that displays a vertical line divider.
 */
@Composable
fun VerticalLineDivider(
    color: CDividerState.Color,
    attr: ComponentAttr = ComponentAttr(),
) {
    // Because caller modifiers come first, padding in attr shrinks the space the line then fills:
    // in the preview, 100dp minus 16dp top and bottom gives a 68dp line, and the 1dp width matches
    // the thickness.
    DividerComponent(
        dividerAttr =
            DividerAttr(
                modifier =
                    attr.modifier
                        .heightIn(min = 20.dp)
                        .fillMaxHeight()
                        .width(1.dp),
                thickness = 1.dp,
                color =
                    generateBgColor(
                        TngdAppTheme,
                        color,
                    ),
            ),
    )
}

/**
 * The when has no else branch, so any new CDividerState.Color value needs a branch added here.
 */
@Composable
private fun generateBgColor(
    theme: TngdAppTheme,
    color: CDividerState.Color,
): Color =
    when (color) {
        CDividerState.Color.Strong -> theme.colors.tngdBorderStrong
        CDividerState.Color.Medium -> theme.colors.tngdBorderMedium
        // Light maps to a background token, unlike the two border tokens used for Strong and
        // Medium.
        CDividerState.Color.Light -> theme.colors.tngdBackgroundLight
    }

@Preview
@Composable
private fun PreviewVerticalLineDivider() {
    Box(
        modifier = Modifier.width(100.dp).height(100.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        VerticalLineDivider(
            color = CDividerState.Color.Medium,
            attr =
                ComponentAttr(
                    modifier = Modifier.padding(vertical = 16.dp),
                ),
        )
    }
}
