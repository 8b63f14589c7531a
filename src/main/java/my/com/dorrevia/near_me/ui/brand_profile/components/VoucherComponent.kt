/*
 * Draws the brand profile's vouchers. VoucherSection picks the vouchers to show from the model's
 * collapse flag, VoucherItem draws each row, and VoucherItemLabelItem draws a tag chip. The
 * view-more and collapse toggle goes out as BrandProfileUiEvent.OnVoucherViewMore for the reducer.
 * Row and buy taps go out as VoucherSectionOneTimeEvent values carrying the voucher and the
 * brandId, which is passed through unchanged.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileState
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileUiEvent
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.Voucher
import my.com.dorrevia.near_me.ui.brand_profile.VoucherSectionModel
import my.com.dorrevia.near_me.ui.brand_profile.VoucherSectionOneTimeEvent
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/** Vouchers shown while the list is collapsed; "view more" names how many are hidden. */
private const val COLLAPSED_VOUCHER_COUNT = 3

/**
 * The brand profile's voucher block: nothing until the vouchers load or when there are none; a
 * title, the (collapsed) list, and a toggle between "view more" and "collapse".
 */
@Composable
fun VoucherSection(
    model: VoucherSectionModel,
    brandId: String,
    events: (UiEvent) -> Unit,
    i18n: IBrandProfileI18n,
) {
    // This also hides the block while the vouchers are LOADING or in ERROR, e.g. after a failed
    // header load.
    if (model.loadStatus != BrandProfileState.LOADED || model.vouchers.isEmpty()) return
    // take returns the whole list when it is shorter, so 2 vouchers show in full even while
    // collapsed.
    val shown = if (model.voucherCollapse) model.vouchers.take(COLLAPSED_VOUCHER_COUNT) else model.vouchers
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = i18n.vouchersTitle(), color = cColor().tngdTextStrong, style = cTextStyle().subTitle)
        shown.forEach { voucher ->
            Spacer(modifier = Modifier.height(12.dp))
            VoucherItem(voucher, brandId, events, i18n)
        }
        // hidden is counted from the full list whatever the collapse state. With 5 vouchers it is
        // 2 in both states, so the toggle stays visible after expanding. With 3 or fewer there is
        // no toggle.
        val hidden = model.vouchers.size - COLLAPSED_VOUCHER_COUNT
        if (hidden > 0) {
            Spacer(modifier = Modifier.height(12.dp))
            // Collapsed with 5 vouchers, this shows viewThreeMore("2"); expanded, it shows
            // collapse(). A tap sends the opposite of the current flag.
            Text(
                text = if (model.voucherCollapse) i18n.viewThreeMore(hidden.toString()) else i18n.collapse(),
                color = cColor().tngdTextActive,
                style = cTextStyle().textLink,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable { events(BrandProfileUiEvent.OnVoucherViewMore(!model.voucherCollapse)) },
            )
        }
    }
    ComposableSingletonsVoucherComponent.lambda118516952()
}

@Composable
private fun VoucherItem(voucher: Voucher, brandId: String, events: (UiEvent) -> Unit, i18n: IBrandProfileI18n) {
    // The whole row opens the voucher. The buy button below handles its own tap with a separate
    // event.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { events(VoucherSectionOneTimeEvent.OnVoucherItemClick(voucher, brandId)) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the text column all the width left over, so the sold-out label or buy
        // button stays at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = voucher.title, color = cColor().tngdTextStrong, style = cTextStyle().smallTitle)
            if (voucher.tags.isNotEmpty()) {
                LazyRow { items(voucher.tags.size, itemContent = VoucherItemLabelContent(voucher.tags)) }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = voucher.price, color = cColor().tngdTextStrong, style = cTextStyle().caption)
                // The struck-through original price appears only when originPrice is non-null.
                voucher.originPrice?.let {
                    Spacer(modifier = Modifier.padding(horizontal = 2.dp))
                    Text(
                        text = it,
                        color = cColor().tngdTextMedium,
                        style = cTextStyle().xSmall.copy(textDecoration = TextDecoration.LineThrough),
                    )
                }
            }
        }
        // A sold-out voucher gets a label instead of the button, so it cannot send
        // VoucherBuyClicked, though the row tap still works.
        if (voucher.outStock) {
            Text(text = i18n.soldOutLabel(), color = cColor().tngdTextMedium, style = cTextStyle().xSmall)
        } else {
            Button(onClick = { events(VoucherSectionOneTimeEvent.VoucherBuyClicked(voucher, brandId)) }) {
                Text(text = i18n.voucherBuyButton(), style = cTextStyle().textLink)
            }
        }
    }
}

/** One voucher tag, as a small rounded chip. */
@Composable
fun VoucherItemLabelItem(item: String) {
    // The light-blue rounded background is drawn before the padding, so it covers the horizontal
    // padding too.
    Box(
        modifier = Modifier
            .background(cColor().tngdBackgroundLightBlue, RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = item, color = cColor().tngdTextActive, style = cTextStyle().xxSmall)
    }
}
