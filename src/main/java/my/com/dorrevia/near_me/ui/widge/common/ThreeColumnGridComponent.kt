/*
 * Lays out any list as rows of three equal-width cells in Compose, with the caller supplying each
 * cell's content. Items are chunked by three, each chunk becomes a row of weighted cells, and a
 * short last row is padded with empty weighted cells so its columns line up with the rows above.
 * The preview renders mock vouchers through the same path.
 */
package my.com.dorrevia.near_me.ui.widge.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.domain.toVoucherShowState
import my.com.dorrevia.near_me.ui.screen_search.SearchMock
import my.com.dorrevia.near_me.ui.screen_search.ui.init.component.VoucherInfoItemMedium

/**
 * 三列网格通用组件
 *
 * @param items 数据源列表
 * @param modifier 外层修饰符（会在此基础上叠加内部布局）
 * @param spacing 行内与行间的统一间距（Dp）
 * @param contentPadding 内边距
 * @param itemContent 子项内容（将被放置到每个等宽列单元中）
 */
@Composable
fun <T> ThreeColumnGridComponent(
    items: List<T>,
    modifier: Modifier = Modifier,
    spacing: Dp = 12.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp),
    itemContent: @Composable (T) -> Unit
) {
    // The caller's modifier comes first, then full width and padding. The same spacing separates
    // rows vertically and cells horizontally. An empty list produces no rows.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        // 按每 3 个元素分组，形成每一行
        items.chunked(3).forEach { rowItems ->
            // ——— 实际内容行 ———
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.Top
            ) {
                // Each cell has weight 1f, so the row width minus two spacing gaps is split
                // evenly. For example, 360dp with 12dp spacing gives (360 - 24) / 3 = 112dp per
                // cell.
                rowItems.forEach { item ->
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Called once per item, in list order.
                        itemContent(item)
                    }
                }
                // 补齐到 3 列，保持所有列等宽对齐（杜绝最后一行收缩）
                repeat(3 - rowItems.size) {
                    // A final row of 2 items adds 1 filler and a row of 1 item adds 2, while full
                    // rows add none. Without fillers, the remaining cells would share the whole
                    // row and widen.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 空占位，用于撑住网格列宽
                    }
                }
            }
        }
    }
}

// --------------------- Preview ---------------------

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true, backgroundColor = 0XFFFFFFFF)
@Composable
fun ThreeColumnGridComponentPreview() {
    // Uses the default 12dp spacing and no content padding. Each voucher is converted to its show
    // state and padded 8dp inside its cell.
    ThreeColumnGridComponent(
        items = SearchMock.mockVoucherInfoList,
        itemContent = { voucher ->
            VoucherInfoItemMedium(
                state = voucher.toVoucherShowState(),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
            )
        }
    )
}
