/*
 * Wraps a Material3 tab row in the version-one text theme and draws its own selection indicator.
 * The indicator's position and width come from the selected tab's TabPosition, passed to
 * cTabIndicatorOffset. That modifier animates both values, so the bar slides and resizes when the
 * selection changes.
 */
package my.com.dorrevia.near_me.ui.widge.common

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

@Composable
fun TngdTabRow(
    selectedTabIndex: Int,
    containerColor: Color,
    contentColor: Color,
    indicatorColor: Color,
    modifier: Modifier = Modifier,
    divider: @Composable (() -> Unit)? = null,
    tabs: @Composable (() -> Unit),
) = TngdTheme(version = TextStyleVersion.VERSION_1) {
    // selectedTabIndex must be a valid index into tabPositions, or the lookup throws. For a tab at
    // left 120dp that is 96dp wide, the inner fillMaxWidth fills the 96dp and the 6dp side padding
    // leaves an 84dp bar, 2dp high.
    TabRow(
        selectedTabIndex,
        modifier,
        containerColor,
        contentColor,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier
                    .cTabIndicatorOffset(tabPositions[selectedTabIndex])
                    .wrapContentSize(Alignment.TopCenter) // 将tab居中
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp)
                    .height(2.dp),
                color = indicatorColor
            )
        },
        divider = { divider?.invoke() },
        tabs = tabs
    )
}
fun Modifier.cTabIndicatorOffset(
    currentTabPosition: TabPosition
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "tabIndicatorOffset"
        value = currentTabPosition
    }
) {
    // Both values ease toward the new tab's values rather than jumping.
    val width = animateDpAsState(targetValue = currentTabPosition.width)
    val left = animateDpAsState(targetValue = currentTabPosition.left)
    // The offset lambda reads the animated left value during placement, so changes to it move the
    // bar without recomposing.
    val lStart: Density.() -> IntOffset = remember(left) {
        { IntOffset(x = left.value.roundToPx(), y = 0) }
    }
    // Filling the width and then aligning to the top start puts the bar at the left edge before it
    // is shifted and sized.
    this
        .fillMaxWidth() // 首先填充最大宽度
        .wrapContentSize(Alignment.TopStart) // 然后按内容大小靠左上对齐
        .offset(lStart) // 再调整偏移
        .width(width = width.value) // 最后设置宽度
}
