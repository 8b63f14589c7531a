/*
 * Draws the shop profile's main page from a ShopDetailState and keeps no state of its own, so each
 * new state simply recomposes it. ShopDetailsScreen picks one of three bodies: the detail list,
 * the error box or the skeleton. The list's rows come from shopDetailsContent in a fixed order,
 * with SectionTitle and Banner as shared pieces. No tap acts by itself: each is wrapped in a
 * ShopDetailOneTimeEvent and passed to sendEvent, and the caller decides what happens.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.common.ui.FROM_SHOP_DETAIL
import my.com.dorrevia.merchant.common.ui.ShopDetailRating
import my.com.dorrevia.merchant.common.ui.ShopInfoComponent
import my.com.dorrevia.merchant.common.ui.ShopOpenStatusRow
import my.com.dorrevia.merchant.common.ui.TopNaviBar
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopDetailOneTimeEvent
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopDetailState
import my.com.dorrevia.merchant.near_me.shop_details.ui.i18n.ShopDetailPageI18ns
import my.com.dorrevia.merchant.near_me.shops.domain.model.RewardDisplayConfig
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * The shop profile's main page (ShopDetailNavigation.Main): the shop's header, its cashback and
 * campaign banners, its overview (operating hours, address, contact) and its review summary, or
 * the skeleton while it loads and the section error when it could not be loaded. Taps go out
 * through [sendEvent] as ShopDetailOneTimeEvents.
 */
@Composable
fun ShopDetailsScreen(
    state: ShopDetailState,
    sendEvent: (UiEvent) -> Unit,
    i18ns: ShopDetailPageI18ns = ShopDetailPageI18ns(),
) {
    // Back only sends FinishActivity; closing the page is left to whoever handles that event.
    Scaffold(
        topBar = {
            TopNaviBar(
                title = i18ns.detailsI18n.shopDetailsTitle,
                onBackClick = { sendEvent(ShopDetailOneTimeEvent.FinishActivity()) },
            )
        }
    ) { padding ->
        val shopDetail = state.shopDetail
        // The Scaffold padding is applied before the background, so the background fills only the
        // area below the top bar.
        Box(modifier = Modifier.fillMaxSize().padding(padding).background(cColor().tngdBackgroundDefault)) {
            // Branch order matters: loaded details win over isError, so a failed refresh with
            // details already shown still shows the list. isLoading is not read here; whenever
            // there are no details and no error, the skeleton shows.
            when {
                shopDetail != null -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    shopDetailsContent(shopDetail, state, sendEvent, i18ns)
                }

                // The error text is taken from the reviews page's section error strings.
                state.isError -> Box(modifier = Modifier.padding(16.dp)) {
                    ShopDetailsReviewErrorComponent(i18ns.myReviewsI18ns.pageI18n.sectionErrorContent)
                }

                else -> ComposableSingletonsShopDetailsScreenKt.loadingSkeleton()
            }
        }
    }
}

/**
 * Adds the rows top to bottom: header, up to two banners, divider, overview, divider, review
 * summary.
 */
private fun LazyListScope.shopDetailsContent(
    shopDetail: ShopDetail,
    state: ShopDetailState,
    sendEvent: (UiEvent) -> Unit,
    i18ns: ShopDetailPageI18ns,
) {
    val details = i18ns.detailsI18n
    item {
        Box(modifier = Modifier.padding(16.dp)) {
            // The header always gets a default RewardDisplayConfig, not one taken from state.
            ShopInfoComponent(
                shopDetail = shopDetail,
                shopOpenStatusI18n = i18ns.openStatusI18n,
                from = FROM_SHOP_DETAIL,
                amcsConfig = RewardDisplayConfig(),
            )
        }
    }
    // The banners lead to the reward the shop's rewards query names.
    val promotion = state.promotion
    // Banners need a loaded promotion with a non-empty link; after a failed rewards query
    // promotion is null and none show. isMmp and isCampaign are checked separately, so a shop gets
    // zero, one or two banners, all opening the same reward.
    if (promotion != null && promotion.rewardLink.isNotEmpty()) {
        // The link and shopExtraInfo are captured when the list is built, so a tap sends the
        // values from that composition.
        val openReward = { sendEvent(ShopDetailOneTimeEvent.OpenReward(promotion.rewardLink, state.shopExtraInfo)) }
        if (shopDetail.isMmp) item { Banner(openReward) { ComposableSingletonsShopDetailsScreenKt.rewardBanner() } }
        if (shopDetail.isCampaign) item { Banner(openReward) { ComposableSingletonsShopDetailsScreenKt.campaignBanner() } }
    }
    item(content = ComposableSingletonsShopDetailsScreenKt.firstSectionDividerItem)
    item {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            SectionTitle(details.overviewTitle)
            Column(
                modifier = Modifier.fillMaxWidth().clickable {
                    sendEvent(ShopDetailOneTimeEvent.OpenBusinessHourDrawer(shopDetail.businessHours))
                }
            ) {
                Text(details.operatingHoursSubTitle, style = cTextStyle().caption, color = cColor().tngdTextStrong)
                ShopOpenStatusRow(shopDetail.businessHourStatusDisplay, i18ns.openStatusI18n, FROM_SHOP_DETAIL)
            }
            // formattedAddress wins unless it is empty: with formattedAddress empty and address
            // "A", the text is "A". With both empty, the address text and the maps button are left
            // out. The button sends this same chosen string.
            val address = shopDetail.locationDetails.formattedAddress.ifEmpty { shopDetail.locationDetails.address }
            if (address.isNotEmpty()) {
                Text(address, style = cTextStyle().small, color = cColor().tngdTextMedium)
                CButton.Tertiary.Small(text = details.addressCta) {
                    sendEvent(ShopDetailOneTimeEvent.OpenInMaps(address))
                }
            }
            // With an empty contactNo no phone row shows; otherwise the number text itself is the
            // tap target.
            if (shopDetail.contactNo.isNotEmpty()) {
                Text(
                    shopDetail.contactNo,
                    modifier = Modifier.clickable { sendEvent(ShopDetailOneTimeEvent.CallPhone(shopDetail.contactNo)) },
                    style = cTextStyle().small,
                    color = cColor().tngdTextMedium,
                )
            }
        }
    }
    item(content = ComposableSingletonsShopDetailsScreenKt.secondSectionDividerItem)
    item {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            SectionTitle(details.reviewTitle)
            // A positive totalReviews shows the average next to the count text, e.g. 3 reviews
            // gives basedOnReview(3). Zero or less shows the be-the-first prompt and the
            // empty-rating text instead.
            if (shopDetail.totalReviews > 0) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    ShopDetailRating(shopDetail.averageRatings)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(details.basedOnReview(shopDetail.totalReviews), style = cTextStyle().small, color = cColor().tngdTextMedium)
                }
            } else {
                Text(details.beTheFirstToRate, style = cTextStyle().caption, color = cColor().tngdTextStrong)
                Text(details.emptyRating, style = cTextStyle().small, color = cColor().tngdTextMedium)
            }
        }
    }
}

@Composable
private fun SectionTitle(title: String) {
    Text(title, style = cTextStyle().subTitle, color = cColor().tngdTextStrong)
}

@Composable
private fun Banner(onClick: () -> Unit, content: @Composable () -> Unit) {
    // The height is fixed at 80dp and the side padding is added before clickable, so the 16dp
    // margin on each side does not react to taps.
    Box(modifier = Modifier.fillMaxWidth().height(80.dp).padding(horizontal = 16.dp).clickable(onClick = onClick)) {
        content()
    }
    // The 16dp gap after each banner is part of Banner, so callers add no spacing of their own.
    Spacer(modifier = Modifier.height(16.dp))
}
