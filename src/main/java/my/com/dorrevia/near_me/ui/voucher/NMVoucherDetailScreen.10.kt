package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.theme.NearMeColor
import my.com.dorrevia.merchant.near_me.main.ui.banner.SegmentedDivider
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherInfoState
import my.com.dorrevia.near_me.ui.widge.shapes.TicketShape
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun VoucherInfoView(
    enabled : Boolean,
    i18n: VoucherDetailI18n,
    state: VoucherInfoState,
    modifier: Modifier = Modifier,
    onTextPositioned: (Float) -> Unit,
) {
    val shape = TicketShape(
        radius = 8.dp,
        holeRadius = 12.dp,
        cutTopOffset = 80.dp,
        dividerHeight = 20.dp,
        topArcEnabled = false,
        bottomArcEnabled = false
    )
    // Padding comes before background and clip, so the ticket card is inset 12dp from the parent's
    // edges. The fill and the clip both use the same TicketShape, so any content is trimmed to the
    // ticket outline.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .padding(start = 12.dp, end = 12.dp)
            .fillMaxWidth()
            .background(color = NearMeColor.defaultBackground, shape = shape)
            .clip(shape)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 16.dp, end = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .height(26.dp),
            ) {
                Text(
                    text = state.voucherPriceDisplay,
                    style = cTextStyle().title.copy(
                        color = if (enabled) cColor().tngdTextStrong else cColor().tngdTextDisabled
                    ),
                )
                // The discount tag is added only for a non-empty discount string. An empty string
                // leaves only the price and the sold count in the row.
                if (state.voucherDiscount.length > 0) {
                    DiscountTag(
                        state.voucherDiscount,
                        enabled,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .height(20.dp),
                    )
                }
                // The weighted spacer takes up the remaining width, so the sold count is always
                // pushed to the row's end, however wide the price is.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = i18n.getSoldCountDesc(state.voucherSold),
                    style = cTextStyle().small.copy(
                        color = cColor().tngdTextLight,
                    ),
                    modifier = Modifier
                        .padding(start = 4.dp)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The struck-through original price shows only when it is above zero. With zero or
                // a negative value the Row stays, but it is empty and adds no height.
                if (state.voucherOriginalPrice > 0) {
                    Text(
                        text = state.voucherOriginalPriceDisplay,
                        style = cTextStyle().small.copy(
                            color = cColor().tngdTextLight,
                            textDecoration = TextDecoration.LineThrough
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            SegmentedDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
            )
            // The title is cut at two lines with an ellipsis, so its height and the positions
            // reported below it stay bounded.
            Text(
                text = state.voucherTitle,
                style = cTextStyle().subTitle.copy(
                    color = if (enabled) cColor().tngdTextStrong else cColor().tngdTextDisabled
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    onTextPositioned(coordinates.positionInRoot().y)
                },
            )
            Spacer(modifier = Modifier.height(8.dp))
            VoucherTags(state.voucherTags)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * A null function does nothing and returns null instead of throwing.
 */
private fun invokeOptional(function: (() -> Unit)?) = function?.invoke()

// Default size callback for the title bar; ignores the reported values.
private fun noOpSizeChange(height: Float, screenWidth: Int) {

}

/**
 * Alpha changes here are applied at the graphics layer, without recomposing or re-laying out the
 * content.
 */
private fun applyLayerAlpha(alpha: Float, layerScope: GraphicsLayerScope) {
    layerScope.alpha = alpha
}

// Reports the vertical position in root and the measured height of the title bar.
private fun reportTopTitlePosition(
    onTopTitlePositionChanged: (Float, Int) -> Unit,
    coordinates: LayoutCoordinates,
) {
    // The position is in root pixels, as a Float, while the height is the measured Int pixel size.
    val topLeft = coordinates.positionInRoot()
    onTopTitlePositionChanged(
        topLeft.y,
        coordinates.size.height,
    )
}
