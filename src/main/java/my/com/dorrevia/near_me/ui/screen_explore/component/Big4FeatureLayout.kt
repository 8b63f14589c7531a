/*
 * Renders one horizontal row of equally wide feature tiles, each showing an icon, a one-line label
 * and an optional corner badge. DynamicGridComponent is the public entry point. It draws nothing
 * for an empty list; otherwise it gives every item weight(1f), so N items share the row width
 * evenly. Each tile is drawn by the private Big4FeatureItemView, which stacks the centered icon
 * and label first and the badge overlay after it, so the badge paints on top. A tap calls the
 * item's own onClick directly, and GridComponentDemo previews rows of two and four items.
 */
package my.com.dorrevia.near_me.ui.screen_explore.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import my.com.dorrevia.common.utils.slightShadow
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * 单个Item的呈现,支持角标
 */
@Composable
private fun Big4FeatureItemView(
    item: FeatureItem,
    itemHeight: Dp,
    cornerRadius: Dp,
    backgroundColor: Color,
    modifier: Modifier
) {
    // Clip comes before background so the fill takes the rounded shape, and the fixed height
    // matches the height DynamicGridComponent gives the row.
    Box(
        modifier = modifier
            .height(itemHeight)
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor)
            .clickableWithoutRipple{
                // The click is forwarded as-is, so each item's handler decides what a tap does;
                // the tile keeps no state of its own.
                item.onClick()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // 主体内容居中
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is fixed at 50dp; with the default 82dp height that leaves 32dp for the
            // label, and the Column centers both vertically.
            AsyncImage(
                model = item.iconUrl,
                contentDescription = item.text,
                modifier = Modifier.size(50.dp)
            )
            // A single line with ellipsis keeps the label from wrapping when tiles get narrow,
            // which would otherwise overflow the fixed height.
            Text(
                text = item.text,
                style = cTextStyle().xxSmall.copy(color = cColor().tngdTextStrong),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // 角标右上角
        item.badge?.takeIf { it.isNotEmpty() }?.let {
            // This layer only exists when the badge is non-null and non-empty, so an empty string
            // shows no empty pill. It fills the tile, is inset 8dp and aligns TopEnd, so the pill
            // sits 8dp from the top and right edges.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp), // 距离边缘留空
                contentAlignment = Alignment.TopEnd
            ) {
                // The 45dp maximum width caps the pill, and the padding after background stays
                // inside the colored area. Longer text, such as the first preview badge, is cut by
                // the one-line Text below.
                Box(
                    modifier = Modifier
                        .sizeIn(maxWidth = 45.dp)
                        .background(
                            color = Color(0xFFFF4D4F),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Ellipsis together with maxLines = 1 is what makes the 45dp cap truncate the
                    // text instead of wrapping it.
                    Text(
                        text = it,
                        color =  cColor().tngdTextVeryLight,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cTextStyle().xxxSmall,
                    )
                }
            }
        }
    }
}
/**
 * 横向排布的标签行
 */
@Composable
fun DynamicGridComponent(
    items: List<FeatureItem>,
    modifier: Modifier =  Modifier,
    itemHeight: Dp =  82.dp,
    cornerRadius: Dp =  8.dp,
    backgroundColor: Color =  cColor().tngdBackgroundDefault,
    spacing: Dp  = 8.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp)
) {
    // 没有数据时不显示
    val count = items.size
    // Returning before the Row means an empty list takes no space at all, not even the horizontal
    // padding.
    if (count == 0) return

    // The row height follows itemHeight, so items of any height fit the row without clipping or
    // empty space below them.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(itemHeight)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top
    ) {
        // Each tile gets weight(1f), so the widths are equal. For example, four items on a 360dp
        // row with 16dp padding per side and 8dp spacing get (360 − 32 − 24) / 4 = 76dp each. The
        // shadow uses the same corner radius as the tile's clip so their outlines line up.
        items.forEach { it ->
            Big4FeatureItemView(
                item = it,
                itemHeight = itemHeight,
                cornerRadius = cornerRadius,
                backgroundColor = backgroundColor,
                modifier = Modifier
                    .weight(1f)
                    .slightShadow(
                        shape = RoundedCornerShape(cornerRadius)
                    )
            )
        }
    }
}
// 示例使用
@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
fun GridComponentDemo() {
    // These are plain Ints turned into dp where they are used, so the same numbers act as both the
    // section padding and the title spacing.
    val padding = 16
    val spacing = 8
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = padding.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "2个项目示例",
            modifier = Modifier.padding(horizontal = padding.dp, vertical = spacing.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // 示例数据
        val items = listOf(
            FeatureItem(
                iconUrl = "",
                text = "美食",
                badge = "美食美食99+",
                onClick = {

                }),
            FeatureItem(
                iconUrl = "",
                text = "购物",
                badge = "50",
                onClick = {

                })
        )

        // All defaults apply here, and both tiles carry badges, one of them long enough to hit the
        // 45dp cap.
        DynamicGridComponent(
            items = items,
        )
        // A 24dp gap separates the two sample sections.
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = "4个项目示例",
            modifier = Modifier.padding(horizontal = padding.dp, vertical = spacing.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // In this sample only the third item has a badge, which shows badge-less and badged tiles
        // sharing one row.
        val items2 = listOf(
            FeatureItem(
                iconUrl = "",
                text = "美食",
                onClick = {

                }),
            FeatureItem(
                iconUrl = "",
                text = "购物",
                onClick = {

                }),
            FeatureItem(
                iconUrl = "",
                text = "出行",
                badge = "3",
                onClick = {

                }),
            FeatureItem(
                iconUrl = "",
                text = "娱乐",
                onClick = {

                })
        )

        // With four items, each tile takes a quarter of the padded width left after three 8dp
        // gaps.
        DynamicGridComponent(
            items = items2,
        )

    }
}
