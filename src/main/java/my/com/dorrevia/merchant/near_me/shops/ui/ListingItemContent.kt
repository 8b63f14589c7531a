/*
 * Renders one shop row of a lazy list by index. It draws the shop with ShopItemComponent. On a
 * click without ripple, it first reports a display name to the tracker, then sends a navigation
 * event with the index, the shop and both reward label configs. The instance holds the list and
 * configs, so one object serves every index it is invoked with.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.shop.RewardConfig
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop
import my.com.dorrevia.merchant.near_me.shops.domain.model.MerchantShopsOneTimeEvent
import my.com.dorrevia.merchant.near_me.shops.domain.model.RewardDisplayConfig
import my.com.dorrevia.merchant.near_me.shops.tracker.NearMeShopsTracker
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.IShopOpenStatusI18n
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple

class ListingItemContent(
    private val items: List<Shop>,
    private val tracker: NearMeShopsTracker,
    private val sendUiEvent: (UiEvent) -> Unit,
    private val mmpLabelConfig: RewardConfig,
    private val campaignLabelConfig: RewardConfig,
    private val shopOpenStatusI18n: IShopOpenStatusI18n,
    private val amcsRewardConfig: RewardDisplayConfig,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // Throws IndexOutOfBoundsException if i is outside items, so the lazy list's item count
        // must match this list.
        val shop = items[i]
        Box(modifier = Modifier.clickableWithoutRipple {
            // Uses the TPA sub-merchant name when it is non-empty, else the merchant name. For
            // example, an empty subMerchantName falls back to merchantName, and with both absent
            // the result is an empty string.
            val servicesName =
                (shop.shopDetails?.tpa?.takeIf { it.subMerchantName.isNotEmpty() }?.subMerchantName
                    ?: shop.shopDetails?.merchantName)
                    .orEmpty()
            tracker.onShopItemClick(servicesName)
            sendUiEvent(
                MerchantShopsOneTimeEvent.NavigateToShopDetails(
                    i,
                    shop,
                    mmpLabelConfig to campaignLabelConfig
                )
            )
        }, contentAlignment = Alignment.CenterStart) {
            ShopItemComponent(
                shop,
                shopOpenStatusI18n,
                mmpLabelConfig,
                campaignLabelConfig,
                amcsRewardConfig
            )
        }
    }
}
