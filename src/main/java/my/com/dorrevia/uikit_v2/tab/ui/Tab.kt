/*
 * Draws one tab item in a dark or a light color scheme, with an optional alert badge at the top
 * right of its label. DarkTab and LightTab choose a background color and a text color from the
 * theme based on `selected`, then pass them to the private Tab. Tab animates the text color and
 * wraps the content in a full-width, padded box that is clickable without a ripple. If a badge
 * string is given, Tab uses CornermarkTabLayout, which measures and places the label and badge
 * itself. Otherwise it shows a centered single-line label.
 */
package my.com.dorrevia.uikit_v2.tab.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.badge.modal.CBadge
import my.com.dorrevia.uikit_v2.badge.modal.CBadgeState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * The label and the badge are measured with the same width limit. The layout is as wide as that
 * limit, and its height is the label height plus 8dp above and below.
 */
@Composable
private fun CornermarkTabLayout(text: String, color: Color, badge: String) {
    Layout(
        modifier = Modifier.wrapContentSize(),
        content = {
            Text(
                text = text,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = cTextStyle().caption,
            )
            CBadge.Text.Small(
                state = CBadgeState.Text.Alert,
                text = badge,
            )
        },
    ) { measurables, constraints ->
        val maxWidth = if (constraints.hasBoundedWidth) {
            constraints.maxWidth
        } else {
            // If the parent allows unlimited width, 125dp converted to pixels is used instead, so
            // the layout always has a finite width for centering.
            125.dp.toPx().toInt()
        }
        // Each child keeps the parent's other constraints and gets only the new maximum width, so
        // a long label is cut off with an ellipsis at maxWidth.
        val placeables = measurables.map { measurable ->
            measurable.measure(constraints.copy(maxWidth = maxWidth.coerceAtLeast(0)))
        }

        // The indices follow the order in the content block, Text first and badge second.
        // Reordering the children would swap them.
        val text = placeables[0]
        val badge = placeables[1]
        // put the text in the center
        val layoutHeight = (text.height + 8.dp.toPx() + 8.dp.toPx()).toInt()
        // With 2x density and a 30px label, the height is 30 + 16 + 16 = 62px.
        layout(maxWidth, layoutHeight) {
            val textY = (layoutHeight - text.height) / 2
            val textX = (maxWidth - text.width) / 2
            text.place(textX, textY)
            val textEnd = textX + text.width
            val badgeX = (maxWidth - badge.width)
            // The badge sits at the top, right after the end of the label. If it would then run
            // past the right edge, it is pinned flush right and overlaps the label. Example: with
            // width 200 and a 30px badge, badgeX is 170. A 100px label ends at 150, so the badge
            // goes at 150. A 180px label ends at 190, so the badge goes at 170.
            if (textEnd > badgeX) {
                badge.place(badgeX, 0)
            } else {
                badge.place(textEnd, 0)
            }
        }
    }
}

@Composable
fun DarkTab(
    text: String,
    badge: String? = null,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    val backgroundColor = cColor().tngdBrandTngdBlue
    // Only the label color depends on selection. The dark background stays the same either way.
    val textColor = if (selected) cColor().tngdTextVeryLight else cColor().tngdTextInactiveOnDark
    Tab(text, badge, backgroundColor, textColor, onClick)
}

@Preview
@Composable
private fun DarkTabRowPreview() {
    val data = listOf("Tab 1", "Tab 2 long long long longlong")
    DarkTabRow(Modifier, 0, 0) {
        data.forEachIndexed { index, title ->
            DarkTab(text = title, badge = "0", selected = index == 0) {}
        }
    }
}

@Composable
fun LightTab(
    text: String,
    badge: String? = null,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    val backgroundColor = cColor().tngdBackgroundDefault
    // Selection switches the label between the active and disabled text colors on the default
    // background.
    val textColor = if (selected) cColor().tngdTextActive else cColor().tngdTextDisabled
    Tab(text, badge, backgroundColor, textColor, onClick)
}

@Composable
private fun Tab(
    text: String,
    badge: String? = null,
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit
) {
    TngdAppTheme {
        // When `selected` changes, the label color fades linearly with the tween's default
        // duration instead of jumping.
        val colorRes by animateColorAsState(textColor, animationSpec = tween(easing = LinearEasing))
        // The padding comes after the background, so the background also fills the padded area.
        // The click handler covers the whole padded box.
        val boxModifier = Modifier
            .fillMaxWidth()
            .heightIn(26.dp)
            .background(backgroundColor)
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clickableWithoutRipple { onClick.invoke() }
        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Only null skips the badge layout. An empty string still takes the badge path.
            if (badge != null) {
                CornermarkTabLayout(text, colorRes, badge)
            } else {
                // The 8dp vertical padding matches the 8dp margins in CornermarkTabLayout, so tabs
                // with and without a badge have the same height around the label.
                Row(
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = text,
                        color = colorRes,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cTextStyle().caption,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun TabItemPreview() {
    // Shows four TabRows with no tabs, alternating the dark and light container colors.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TabRow(
            selectedTabIndex = 0,
            containerColor = cColor().tngdBrandTngdBlue,
            indicator = { },
            divider = { },
            tabs = { },
        )
        TabRow(
            selectedTabIndex = 0,
            containerColor = cColor().tngdBackgroundDefault,
            indicator = { },
            divider = { },
            tabs = { },
        )
        TabRow(
            selectedTabIndex = 0,
            containerColor = cColor().tngdBrandTngdBlue,
            indicator = { },
            divider = { },
            tabs = { },
        )
        TabRow(
            selectedTabIndex = 0,
            containerColor = cColor().tngdBackgroundDefault,
            indicator = { },
            divider = { },
            tabs = { },
        )
    }
}
