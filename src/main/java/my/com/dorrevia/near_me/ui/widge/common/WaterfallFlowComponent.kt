package my.com.dorrevia.near_me.ui.widge.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 通用瀑布流组件
 *
 * 特点：
 * 1. 不滚动，完全由外部 ScrollView 控制
 * 2. 泛型支持：只要提供渲染逻辑即可，无关 item 内容
 *
 * @param list 数据列表
 * @param columns 列数
 * @param horizontalSpacing 左右间距
 * @param verticalSpacing 上下间距
 * @param contentPadding 外边距
 * @param itemContent 每个 item 内容由外部决定
 */
@Composable
fun <T> WaterfallFlowComponent(
    list: List<T>,
    modifier: Modifier = Modifier,
    columns: Int = 2,
    horizontalSpacing: Dp = 9.dp,
    verticalSpacing: Dp = 16.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 10.dp, vertical = 16.dp),
    itemContent: @Composable (T) -> Unit
) {
    // Items go column by column in index order, not into the shortest column, so column heights
    // can differ. With columns = 2 and five items, column 0 gets items 0, 2, 4 and column 1 gets
    // items 1 and 3.
    Row(
        modifier = modifier.padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // Every column has weight 1f, so each takes an equal share of the width left after padding
        // and spacing. Columns with no items still take their share.
        repeat(columns) { columnIndex ->
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(verticalSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                // 第 index 个元素放入第 index % columns 列
                list.filterIndexed { index, _ ->
                    index % columns == columnIndex
                }.forEach {
                    // The whole list is filtered once for each column and every item is composed
                    // at once, with no lazy loading. The caller's scroll container decides what is
                    // visible.
                    itemContent(it)
                }
            }
        }
    }
}
