/*
 * Draws a narrow voucher card 98 dp wide. It shows a square, rounded image with a "Voucher" pill
 * over its bottom-left corner, then a one-line description, the price and an optional
 * struck-through original price. Every value shown comes from the given VoucherShowState. The
 * preview feeds mock vouchers through HorizontalCardsComponent, converting each one with
 * toVoucherShowState.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.domain.VoucherShowState
import my.com.dorrevia.near_me.domain.toVoucherShowState
import my.com.dorrevia.near_me.ui.screen_search.SearchMock
import my.com.dorrevia.near_me.ui.widge.common.HorizontalCardsComponent
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * 结果页卡-推荐使用的Voucher
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun VoucherInfoItemSmall(
    state: VoucherShowState,
    modifier: Modifier = Modifier
) {
    // The fixed 98 dp width is applied after the caller's modifier, so it fixes the card width and
    // every child lays out within it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.width(98.dp)
    ) {
        // fillMaxWidth plus aspectRatio(1f) makes this box a 98 × 98 dp square. The clip rounds
        // the corners of everything drawn inside, including the image.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp))
        ) {
            // matchParentSize fills the square without adding to the box's measured size. The same
            // default icon is used while loading and on error, so a failed load looks like one
            // still pending.
            AsyncImage(
                model = state.imageUrl,
                contentDescription = state.description,
                modifier = Modifier.matchParentSize(),
                placeholder = painterResource(id = R.drawable.icon_voucher_default),
                error = painterResource(id = R.drawable.icon_voucher_default),
                contentScale = ContentScale.Crop
            )

            // Modifier order matters here. The first padding insets the pill 8 dp from the bottom
            // and start edges outside its background, and the second pads the label inside the
            // rounded background.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)
                    .background(
                        color = cColor().tngdActionPrimaryDefault,
                        shape = RoundedCornerShape(16.dp),
                    )
                    .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "Voucher",
                    color = cColor().tngdTextVeryLight,
                    style = cTextStyle().xxSmall
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Limiting the description to one line with an ellipsis keeps every card the same height
        // within the 98 dp width.
        Text(
            text = state.description,
            color = cColor().tngdTextStrong,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = cTextStyle().xSmall
        )

        Spacer(modifier = Modifier.height(4.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = state.price,
                color = cColor().tngdTextActive,
                style = cTextStyle().subTitle
            )

            // The original price appears only when it is non-null and non-empty, so an empty
            // string adds no blank struck-through line.
            state.originalPrice?.takeIf { it.isNotEmpty() }?.let { originalPrice ->
                Text(
                    text = originalPrice,
                    color = cColor().tngdTextLight,
                    style = cTextStyle().small,
                    textDecoration = TextDecoration.LineThrough,
                )
            }
        }
    }
}

/**
 * backgroundColor is an ARGB value, here opaque white.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun VoucherInfoItemSmallPreview() {
    HorizontalCardsComponent(SearchMock.mockVoucherInfoList) {
        VoucherInfoItemSmall(state = it.toVoucherShowState())
    }
}
