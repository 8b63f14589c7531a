/*
 * Shows a row of tappable feature cards, each an icon image over a one-line label that calls the
 * item's onClick when tapped. CampaignFeatureLayout picks between two layouts by item count: a
 * static row in which up to four cards share the width equally, or a scrolling LazyRow sized so
 * that four cards fit on screen, with a small progress bar beneath it. The bar's position comes
 * from a scroll fraction derived from the same LazyListState that drives the LazyRow. Both layouts
 * draw each card with FeatureCard, and a preview shows both cases.
 */
package my.com.dorrevia.near_me.ui.screen_explore.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * 特色活动展示模块
 *
 */
@Composable
fun CampaignFeatureLayout(
    items: List<FeatureItem>,
    modifier: Modifier = Modifier,
    cardHeight: Dp = 60.dp,
    cornerRadius: Dp = 0.dp,
    backgroundColor: Color = Color.Transparent,
    spacing: Dp = 12.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
) {
    // An empty list draws nothing at all, not even the spacer or the indicator.
    if (items.isEmpty()) return
    // Four or fewer items use the static row and five or more scroll. From here totalPages is
    // always at least 2, so the paging path always shows its indicator.
    if (items.size > 4) {
        PagingFeatureRow(
            items,
            cardHeight = cardHeight,
            cornerRadius = cornerRadius,
            backgroundColor = backgroundColor,
            spacing = spacing,
            contentPadding = contentPadding,
            modifier = modifier
        )
    } else {
        // The caller's modifier goes to the row itself, so the 8dp spacer below it sits outside
        // whatever that modifier sets.
        Column {
            StaticFeatureRow(
                items,
                cardHeight = cardHeight,
                cornerRadius = cornerRadius,
                backgroundColor = backgroundColor,
                spacing = spacing,
                contentPadding = contentPadding,
                modifier = modifier
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
private fun PagingFeatureRow(
    items: List<FeatureItem>,
    cardHeight: Dp,
    cornerRadius: Dp,
    backgroundColor: Color,
    spacing: Dp,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // Read both by the LazyRow and by the derived progress below, which is how the indicator
    // follows the scroll.
    val listState = rememberLazyListState()
    val totalItems = items.size
    // This is ceiling division by four: 5 or 8 items give 2 pages, and 9 give 3.
    val totalPages = (totalItems + 3) / 4
    // The card width is based on the full screen width, not on the width this Column is given.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Both sides are read as left-to-right only to sum them. The default 16dp on each side gives
    // 32dp.
    val contentPaddingHorizontal =
        contentPadding.calculateLeftPadding(LayoutDirection.Ltr) +
                contentPadding.calculateRightPadding(LayoutDirection.Ltr)
    val availableWidth =
        screenWidth - contentPaddingHorizontal - (spacing * 3)
    // Four cards have three gaps between them. For example, (360 − 32 − 36) / 4 = 73dp per card.
    val itemWidth = availableWidth / 4f

    // 安全计算滚动进度（避免 NaN）
    val scrollProgress by remember(totalItems) {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo

            // Before the first layout no items are visible, so progress starts at 0.
            if (layoutInfo.visibleItemsInfo.isEmpty()) {
                return@derivedStateOf 0f
            }

            val firstItem = layoutInfo.visibleItemsInfo.first()
            val firstVisibleIndex = firstItem.index.toFloat()
            // A partly scrolled-off first item has a negative offset, so negating it gives the
            // pixels already scrolled past.
            val scrollOffset = -firstItem.offset.toFloat()
            val itemWidthPx = firstItem.size.toFloat()


            // For example, index 1 with offset −40px and size 200px gives 1.2. Spacing is not part
            // of the item size.
            val fractionalIndex = if (itemWidthPx > 0) {
                firstVisibleIndex + (scrollOffset / itemWidthPx)
            } else {
                firstVisibleIndex
            }

            // 计算最大可滚动位置
            val viewportWidth =
                layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
            // This is the number of items that fit in the viewport, never less than one. A zero
            // item size falls back to 1.
            val totalItemsVisible = if (itemWidthPx > 0) {
                (viewportWidth / itemWidthPx).coerceAtLeast(1f)
            } else {
                1f
            }
            // For example, 8 items with 4 visible give a maxIndex of 4, and a fractionalIndex of 2
            // then gives a progress of 0.5.
            val maxIndex = (totalItems - totalItemsVisible).coerceAtLeast(0f)

            // When every item fits there is nothing to scroll, and this also avoids dividing by
            // zero.
            if (maxIndex > 0) {
                (fractionalIndex / maxIndex).coerceIn(0f, 1f)
            } else {
                0f
            }
        }
    }

    Column(modifier = modifier.fillMaxWidth()) {

        // 主内容区
        LazyRow(
            state = listState,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(spacing),
        ) {
            items(items.size) { index ->
                FeatureCard(
                    item = items[index],
                    cardHeight = cardHeight,
                    cornerRadius = cornerRadius,
                    backgroundColor = backgroundColor,
                    modifier = Modifier.width(itemWidth)
                )
            }
        }

        // 分页指示器
        if (totalPages > 1) {
            // The centered Box stacks the track and the bar on the same center point. The offset
            // below then slides the bar along the track.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                val indicatorWidth = 24.dp
                val indicatorHeight = 4.dp
                val barWidth = 10.dp
                // The bar can move 14dp in total, from the left end of the track to its right end.
                val travelWidth = indicatorWidth - barWidth

                Box(
                    modifier = Modifier
                        .width(indicatorWidth)
                        .height(indicatorHeight)
                        .background(Color(0xFFE0E0E0), RoundedCornerShape(2.dp))
                )

                val offsetX = travelWidth * scrollProgress
                // At progress 0 the shift is −12 + 5 = −7dp, which puts the bar's left edge on the
                // track's left edge. At progress 1 it is +7dp, which puts the right edges
                // together.
                Box(
                    modifier = Modifier
                        .width(barWidth)
                        .height(indicatorHeight)
                        .offset(x = offsetX - indicatorWidth / 2 + barWidth / 2)
                        .background(
                            cColor().tngdActionPrimaryDefault, RoundedCornerShape(2.dp)
                        )
                )
            }
        }
    }
}

/**
 * Renders up to 4 items in a single row with equal weights.
 */
@Composable
private fun StaticFeatureRow(
    items: List<FeatureItem>,
    cardHeight: Dp,
    cornerRadius: Dp,
    backgroundColor: Color,
    spacing: Dp,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // The padding is applied inside the full width, and weight(1f) splits what remains after the
    // gaps equally among the cards.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top
    ) {
        items.forEach { item ->
            FeatureCard(
                item = item,
                cardHeight = cardHeight,
                cornerRadius = cornerRadius,
                backgroundColor = backgroundColor,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Draws one card of fixed height with a rounded background, the icon and label centered in it. A
 * tap anywhere on the card calls the item's onClick with no ripple.
 */
@Composable
fun FeatureCard(
    item: FeatureItem,
    cardHeight: Dp,
    cornerRadius: Dp,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // Clipping before background rounds the fill. Because the click comes after them, the whole
    // card area takes taps.
    Column(
        modifier = modifier
            .height(cardHeight)
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor)
            .clickableWithoutRipple { item.onClick.invoke() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label doubles as the image's accessibility description.
        AsyncImage(
            model = item.iconUrl,
            contentDescription = item.text,
            modifier = Modifier.size(40.dp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = item.text,
            style = cTextStyle().xxSmall.copy(color = cColor().tngdTextStrong),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Preview with 4, 5 and 8 items, covering the static layout and the scrolling one.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun FeatureRowDemo() {
    val items4 = listOf(
        FeatureItem("", "Spin & Win") {},
        FeatureItem("", "Near Me Story") {},
        FeatureItem("", "Join us") {},
        FeatureItem("", "Check in") {},
    )

    val items5 = items4 + FeatureItem("", "Place Holder") {}
    // This adds three more items to the five, giving eight, which is still 2 pages.
    val items8 = items5 + List(3) { FeatureItem("", "Place Holder") {} }

    Column(modifier = Modifier.padding(16.dp)) {
        Text("4个卡片（权重铺满）", modifier = Modifier.padding(bottom = 8.dp))
        // Four items take the static, equal-width path.
        CampaignFeatureLayout(items = items4)

        Spacer(modifier = Modifier.height(24.dp))

        Text("5个卡片（横向滚动+指示器）", modifier = Modifier.padding(bottom = 8.dp))
        // Five items take the scrolling path with the indicator.
        CampaignFeatureLayout(items = items5)

        Spacer(modifier = Modifier.height(24.dp))

        Text("8个卡片（横向滚动+指示器）", modifier = Modifier.padding(bottom = 8.dp))
        CampaignFeatureLayout(items = items8)
    }
}
