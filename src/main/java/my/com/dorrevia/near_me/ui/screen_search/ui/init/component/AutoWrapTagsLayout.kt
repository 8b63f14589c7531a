/*
 * Lays out a list of tags as rounded pill chips that run left to right and wrap onto a new row
 * when the current row is full. A preview function renders sample tags inside the app theme. Each
 * chip is a fixed 32dp-high Row holding an optional icon composable and one line of text. A tap
 * reports the tag's position in the list rather than the tag itself, so callers look the index up
 * in their own list.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * 自适应换行标签组
 *
 * 展示多个标签，一行放不下时自动换行（基于 FlowRow）。
 *
 * - 标签背景色默认取主题 tngdBackgroundDefault，边框色默认 #F5F5F5，边框宽度 1dp，圆角 24dp。
 * - 文字颜色默认取主题 tngdTextSemiStrong，单行显示，超长时省略（Ellipsis）。
 * - 标签间水平间距默认 8dp，垂直间距默认 12dp。
 * - maxLines 控制最多显示的行数，默认不限制。
 * - 标签可带前缀图标，点击标签时通过 onTagClick 回调其索引。
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AutoWrapTags(
    tags: List<TagItem>, // 标签列表（文本+可选图标）
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 8.dp, // 标签间横向间距
    verticalSpacing: Dp = 12.dp, // 标签间纵向间距（换行后与上一行的距离）
    backgroundColor: Color = cColor().tngdBackgroundDefault, // 标签背景色
    borderColor: Color = Color(0xFFF5F5F5), // 标签边框色
    textColor: Color = cColor().tngdTextSemiStrong, // 标签文字色
    maxLines: Int = Int.MAX_VALUE, // 最大行数（默认不限制）
    onTagClick: (index: Int) -> Unit = {} // 标签点击回调（回调标签索引）
) {
    // FlowRow places chips in list order and starts a new row when the next chip plus
    // horizontalSpacing no longer fits. With maxLines set, chips past that row count are not
    // placed. The index a caller receives is still the position in the full tags list.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        maxLines = maxLines, // 限制最大行数
    ) {
        // The index comes from forEachIndexed, so it always matches the tag's position in tags. An
        // empty list gives an empty FlowRow with no chips and no clicks.
        tags.forEachIndexed { index, tag ->
            Row(
                modifier = Modifier
                    .height(32.dp)
                    .border(
                        width = 1.dp, // 边框宽度1dp
                        color = borderColor,
                        shape = RoundedCornerShape(24.dp) // 圆角标签
                    )
                    .background(color = backgroundColor, shape = RoundedCornerShape(24.dp))
                    .padding(horizontal = 16.dp, vertical = 0.dp) // 水平内边距
                    .clickableWithoutRipple { onTagClick(index) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // 可选：带图标时显示
                tag.icon?.let { iconContent ->
                    iconContent()
                    // The Spacer is inside the let block, so the 8dp gap appears only when an icon
                    // is present. A tag without an icon starts its text right after the 16dp
                    // horizontal padding.
                    Spacer(modifier = Modifier.width(8.dp)) // 图标与文字间距
                }
                // 标签文字（单行，超出省略）
                Text(
                    text = tag.text,
                    color = textColor,
                    style = cTextStyle().caption,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

// 预览
@Preview(showBackground = true)
@Composable
fun  TagScreenDemo(){
    // The sample content is wrapped in TngdAppTheme so that the theme-based defaults from cColor()
    // and cTextStyle() are read inside the theme.
    TngdAppTheme(content = ComposableSingletonsAutoWrapTagsLayoutKt.tagScreenDemoContent)
}
