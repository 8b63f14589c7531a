/*
 * Builds a coloured tab strip on top of Material3 TabRow, with one TngdTab for each TabData entry.
 * A tab whose cornerMark is non-null is drawn through a custom Layout driven by
 * CornermarkMeasurePolicy, which positions the text and a CBadge. Any other tab is drawn as a
 * centred one-line Text. Whether a tab is selected decides its text colour, while the underline
 * follows a separately passed indicator index, so the caller owns both values and updates them
 * from onTabClick.
 */
package my.com.dorrevia.library_compose_ui.ui.tab

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.badge.modal.CBadge
import my.com.dorrevia.uikit_v2.badge.modal.CBadgeState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * The order of the content matters, because CornermarkMeasurePolicy reads child 0 as the text and
 * child 1 as the badge. The badge uses the small alert text style and shows the cornerMark string.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
private fun CornermarkTabLayout(
    text: String,
    color: Color,
    cornerMark: String,
) {
    Layout(
        content = {
            Text(
                text = text,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TngdAppTheme.typography.caption
            )
            CBadge.Text.Small(
                text = cornerMark,
                state = CBadgeState.Text.Alert
            )
        },
        modifier = Modifier
            .wrapContentSize(),
        measurePolicy = CornermarkMeasurePolicy
    )
}
/**
 * Renders one tab cell: it picks the text colour from selected, makes the whole cell clickable
 * without a ripple, and chooses between the badge layout and the plain text layout.
 */
@Composable
private fun TngdTab(
    text: String,
    cornerMark: String? = null,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    // A selected tab gets the very light text colour; an unselected tab gets the inactive-on-dark
    // colour, since both sit on the brand blue background.
    val color = if (selected) cColor().tngdTextVeryLight else cColor().tngdTextInactiveOnDark
    // Tweens linearly towards the new colour whenever selected changes, using the default duration
    // of tween.
    val animatedColor by animateColorAsState(
        targetValue = color,
        animationSpec = tween(easing = LinearEasing)
    )
    // The cell fills the width that TabRow gives it and is at least 26dp tall. The background is
    // painted before the padding, so the padded area is blue as well.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 26.dp)
            .background(cColor().tngdBrandTngdBlue)
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clickableWithoutRipple {
                // The Box has no index of its own; the lambda built in TngdTabLayout carries it,
                // so a click reports the position of this tab in listOfTabs.
                onClick()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Only null chooses the plain layout; an empty string still takes the badge branch and
        // renders a CBadge with empty text.
        if (cornerMark != null) {
            CornermarkTabLayout(
                text = text,
                color = animatedColor,
                cornerMark = cornerMark
            )
        } else {
            // The 8dp vertical padding gives plain tabs the same 16dp extra height that
            // CornermarkMeasurePolicy adds around badge tabs, so both kinds of tab line up in the
            // row.
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = text,
                    color = color,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TngdAppTheme.typography.caption
                )
            }
        }
    }
}
/**
 * Tab UI component
 *
 * @param selectedTabIndex index of selected tab, should handle state from callback function
 * @param indicatorIndex index of tab that you want to show underline, normally should be same as selectedTabIndex
 * @param listOfTabs list of tab data, contains tabName and cornerMark
 * @param onTabClick callback function when tab is clicked
 *
 */
@Composable
fun TngdTabLayout(
    selectedTabIndex: Int,
    indicatorIndex: Int,
    listOfTabs: List<TabData>,
    onTabClick: (index: Int) -> Unit,
)
{
    // TabRow gives every tab an equal share of its width. A tab counts as selected when its index
    // in listOfTabs equals selectedTabIndex, and the divider is set to draw nothing.
    TabRow(selectedTabIndex = selectedTabIndex,
        modifier = Modifier,
        containerColor = cColor().tngdBrandTngdBlue,
        contentColor = cColor().tngdTextVeryLight,
        indicator = { tabPositions: List<TabPosition> ->
            with(TabRowDefaults) {
                // Uses indicatorIndex rather than selectedTabIndex to place the underline, so the
                // underline can point at a different tab. An indicatorIndex outside the bounds of
                // tabPositions throws.
                SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[indicatorIndex]),
                    height = 3.dp,
                    color = cColor().tngdBrandTngdYellow
                )
            }
        },
        divider = {},
        tabs = {
            listOfTabs.forEachIndexed { index, tabData ->
                TngdTab(
                    text = tabData.tabName,
                    cornerMark = tabData.cornerMark,
                    selected = selectedTabIndex == index,
                    onClick = {
                        onTabClick(index)
                    }
                )
            }
        })
}
