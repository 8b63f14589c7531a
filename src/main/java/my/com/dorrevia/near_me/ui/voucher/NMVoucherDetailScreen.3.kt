package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherInfoState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileI18n
import my.com.dorrevia.plugin_base.mvi.model.UiEvent

// Scrollable body of the voucher detail screen: the header pager, the voucher info block, the
// purchase and limit notices, and the store, validity, steps, terms and FAQ sections.
@Composable
private fun DetailDataContent(paddingValues: PaddingValues, currentState: VoucherToBuyScreenState, onEvent: (UiEvent) -> Unit, scrollState: ScrollState, i18n: VoucherDetailI18n, brandI18n: IBrandProfileI18n, onInfoOffset: (Float) -> Unit) {
    val modifier = Modifier.fillMaxSize()
    var height by remember { mutableStateOf(0) }
    val getHeight = with(LocalDensity.current) { height.toDp() }
    // The info card is pushed down by its own measured height minus 28dp, so only its top 28dp
    // overlaps the pager. For example, a 140dp card is offset by 112dp.
    var paddingHeightFirst = getHeight.minus(28.dp)
    var othersPaddingHeight = 16.dp
    // Before the first measurement the height is 0, which would give a negative offset. A 110dp
    // fallback is used until onSizeChanged stores the real size and triggers a recomposition.
    if (getHeight <= 0.dp) {
        // Default value
        paddingHeightFirst = 110.dp
        othersPaddingHeight = 16.dp
    }
    Column(modifier = modifier.background(Color(0xFFF0F0F3))
        .verticalScroll(scrollState), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box {
            // The Elements In Box,So the Second Element Appear Above The First
            PagerView(currentState.headImgList)
            VoucherInfoView(
                currentState.isEnable, i18n,
                currentState.voucherInfoState ?: VoucherInfoState(),
                Modifier.align(Alignment.BottomCenter).onSizeChanged { size -> height = size.height }.offset(y = paddingHeightFirst),
                onInfoOffset
            )
        }
        // Offset does not change the Box's layout size. This spacer reserves the same distance so
        // the sections below start under the shifted card instead of behind it.
        Spacer(Modifier.height(paddingHeightFirst))
        Spacer(Modifier.height(othersPaddingHeight))

        // The hit-limit notice and its gap appear only when isShowHitLimit is true, so spacing
        // stays uniform either way.
        if (currentState.isShowHitLimit){
            PurchaseMsgInfo(i18n)
            Spacer(Modifier.height(othersPaddingHeight))}

        // Store info section, shown only when enabled
        if (currentState.showStoreSection) {
            VoucherStoreInfo(currentState, onEvent, i18n, brandI18n)
            Spacer(Modifier.height(othersPaddingHeight))
        }

        // This requires voucherInfoState to be non-null here. A null value throws a
        // NullPointerException, even though the info card above falls back to a default
        // VoucherInfoState.
        val limit = currentState.voucherInfoState!!.voucherUserLimitDesc
        VoucherLimitInfo(limit, i18n)
        Spacer(Modifier.height(othersPaddingHeight))
        VoucherValidityInfo(currentState.voucherDescription, i18n) {
            VoucherDetailTracker.onValidityClick()
        }
        Spacer(Modifier.height(othersPaddingHeight))
        VoucherStepInfo(currentState.voucherHowToUse, i18n) {
            VoucherDetailTracker.onHDTWClick()
        }
        Spacer(Modifier.height(othersPaddingHeight))
        VoucherTermsInfo(currentState.voucherTerms, i18n, function = {
            VoucherDetailTracker.onTNCClick()
        })
        Spacer(Modifier.height(othersPaddingHeight))
        FAQInfo(currentState.voucherFAQUrl, i18n) {
            VoucherDetailTracker.onFAQClick()
        }
        Spacer(Modifier.height(96.dp))
    }
}
