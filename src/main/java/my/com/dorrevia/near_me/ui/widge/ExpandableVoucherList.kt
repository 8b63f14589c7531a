/*
 * Renders voucher rows through OrderDetailItem. It shows nothing for an empty list and a plain
 * column when the limit covers every item. Otherwise it keeps a remembered expanded flag.
 * Collapsed, it shows the first visibleItemCount rows and a view-more link carrying the hidden
 * count; expanded, it shows every row and a view-less link. Tapping the link text flips the flag,
 * which rebuilds the visible rows, the label and the arrow icon.
 */
package my.com.dorrevia.near_me.ui.widge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailVoucherInfoState
import my.com.dorrevia.near_me.ui.order_detail.OrderDetailI18n
import my.com.dorrevia.near_me.ui.order_detail.OrderDetailItem
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Number of rows shown while collapsed when the caller passes no limit.
 */
private const val DEFAULT_VISIBLE_ITEM_COUNT = 3

/**
 * 可展开的优惠券列表组件
 *
 * 功能：
 * - 默认显示指定数量的优惠券（默认 3 个）
 * - 超过显示数量时显示展开/收起按钮
 * - 支持点击优惠券
 * - 空数据时不显示
 *
 * @param items 优惠券数据列表
 * @param i18n 国际化资源对象
 * @param modifier 组件修饰符
 * @param onItemClick 优惠券点击回调，参数为优惠券索引
 * @param visibleItemCount 默认显示的优惠券数量，默认为 3
 */
@Composable
fun ExpandableVoucherList(
    i18n: OrderDetailI18n,
    items: List<OrderDetailVoucherInfoState>,
    modifier: Modifier = Modifier,
    onItemClick: ((Int) -> Unit)? = null,
    visibleItemCount: Int = DEFAULT_VISIBLE_ITEM_COUNT
) {
    if (items.isEmpty()) return

    // Clamped to the list size, so the check below holds exactly when visibleItemCount is at least
    // items.size; for example 2 items with the default 3 gives 2 and takes the plain path.
    val safeVisibleCount = visibleItemCount.coerceAtMost(items.size)
    if (items.size <= safeVisibleCount) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            items.forEachIndexed { index, item ->
                key(item.hashCode()) {
                    OrderDetailItem(
                        state = item,
                        i18nValidTime = i18n.validTime,
                        onClick = { onItemClick?.invoke(index) }
                    )
                }
                // Gaps go only between rows, never after the last one.
                if (index < items.size - 1) Spacer(Modifier.height(16.dp))
            }
        }
        // Returning here means no expand state or toggle link exists when every item already fits.
        return
    }

    // Starts collapsed; only the link tap below changes it.
    var expanded by remember { mutableStateOf(false) }

    // Keyed on expanded as well as the inputs, so toggling rebuilds the list; collapsed it is the
    // prefix items.take(safeVisibleCount), so with 5 items and a limit of 3 it holds items 0 to 2.
    val visibleItems by remember(items, safeVisibleCount, expanded) {
        derivedStateOf {
            if (expanded) items else items.take(safeVisibleCount)
        }
    }
    // On this path items.size exceeds safeVisibleCount, so the count is at least 1; with 5 items
    // and a limit of 3 it is 2.
    val hiddenCount by remember(items.size, safeVisibleCount) {
        derivedStateOf {
            (items.size - safeVisibleCount).coerceAtLeast(0)
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Because visibleItems is a prefix of items, the index passed to onItemClick is also the
        // item's position in items.
        visibleItems.forEachIndexed { index, item ->
            key("${item.hashCode()}_$index") {
                OrderDetailItem(
                    state = item,
                    i18nValidTime = i18n.validTime,
                    onClick = { onItemClick?.invoke(index) }
                )
            }
            if (index < visibleItems.size - 1) {
                Spacer(Modifier.height(16.dp))
            }
        }

        // Separates the last row from the toggle link.
        Spacer(Modifier.height(16.dp))

        if (hiddenCount > 0 || expanded) {
            // Collapsed, the label carries the hidden count, e.g. getViewMore(2) for 5 items with
            // a limit of 3.
            val buttonText = if (expanded) {
                i18n.viewLess
            } else {
                i18n.getViewMore(hiddenCount)
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the text is clickable; the arrow icon beside it does not toggle.
                Text(
                    text = buttonText,
                    modifier = Modifier
                        .clickableWithoutRipple { expanded = !expanded }
                        .padding(vertical = 8.dp),
                    style = cTextStyle().textLink.copy(color = Color(0xFF335AB9))
                )

                Spacer(Modifier.size(4.dp))

                // Points up when expanded and down when collapsed, tinted with the same color as
                // the link text.
                Icon(
                    imageVector = ImageVector.vectorResource(
                        id = if (expanded) R.drawable.nm_icon_arrow_up else R.drawable.nm_icon_arrow_down
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color(0xFF335AB9)
                )
            }
        }
    }
}
