/*
 * Lists the one-time events of the merchant shops screen as a sealed set, so a when over them can
 * be exhaustive.
 */
package my.com.dorrevia.merchant.near_me.shops.domain.model

import kotlin.Pair
import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.merchant.api.near_me.data.shop.RewardConfig
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop

sealed class MerchantShopsOneTimeEvent : OneTimeEvent {
    data class OpenFilterBottomSheet(val index: Int) : MerchantShopsOneTimeEvent()
    data class CloseFilterBottomSheet(val isFilterError: Boolean) : MerchantShopsOneTimeEvent()
    data class NavigateToGoYangPage(val type: Int) : MerchantShopsOneTimeEvent()
    /**
     * Carries the tapped shop and its list index, together with a pair of reward configs.
     */
    data class NavigateToShopDetails(
        val index: Int,
        val shop: Shop,
        val rewardConfigs: Pair<RewardConfig, RewardConfig>
    ) : MerchantShopsOneTimeEvent()
}
