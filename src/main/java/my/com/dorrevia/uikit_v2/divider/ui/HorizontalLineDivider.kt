/*
 * Draws full-width horizontal dividers in two fixed thicknesses, a thin line and a thicker section
 * block, by extending the caller's modifier with fillMaxWidth and handing it, the thickness and a
 * themed color to DividerComponent. Both public functions share the private TngdAppTheme extension
 * that maps each CDividerState.Color to a border color, and a preview renders both side by side.
 */
package my.com.dorrevia.uikit_v2.divider.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
 * 1dp 水平线条分割线，颜色取自边框色
 */
@Composable
fun HorizontalLineDivider(
    color: CDividerState.Color,
    attr: ComponentAttr = ComponentAttr()
) {
    // The caller's modifier comes first in the chain and fillMaxWidth is appended, so any padding
    // the caller passes insets the divider instead of being overridden.
    DividerComponent(
        DividerAttr(
            attr.modifier.fillMaxWidth(),
            1.dp,
            TngdAppTheme.generateBgColor(color)
        )
    )
}

/**
 * 8dp 水平块分割线，颜色取自边框色
 */
@Composable
fun HorizontalSectionDivider(
    color: CDividerState.Color,
    attr: ComponentAttr = ComponentAttr()
) {
    // Same construction as the line divider; only the thickness differs, so a change to the color
    // mapping affects both.
    DividerComponent(
        DividerAttr(
            attr.modifier.fillMaxWidth(),
            8.dp,
            TngdAppTheme.generateBgColor(color)
        )
    )
}

@Preview
@Composable
private fun PreviewHorizontalDivider() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .width(100.dp)
                .height(100.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding precedes fillMaxWidth, so inside the 100dp box the filled width is 100 −
            // 2×16 = 68dp.
            HorizontalLineDivider(
                attr = ComponentAttr(Modifier.padding(horizontal = 16.dp)),
                color = CDividerState.Color.Medium
            )
        }

        Box(
            modifier = Modifier
                .width(100.dp)
                .height(100.dp),
            contentAlignment = Alignment.TopStart
        ) {
            HorizontalSectionDivider(
                attr = ComponentAttr(Modifier.padding(horizontal = 16.dp)),
                color = CDividerState.Color.Medium
            )
        }

    }
}

@Composable
private fun TngdAppTheme.generateBgColor(color: CDividerState.Color): Color {
    // The when has no else branch, so adding a CDividerState.Color value stops compilation here
    // until it is mapped.
    return when (color) {
        CDividerState.Color.Strong -> {
            colors.tngdBorderStrong
        }

        CDividerState.Color.Medium -> {
            colors.tngdBorderMedium
        }

        CDividerState.Color.Light -> {
            colors.tngdBorderLight
        }
    }

}
