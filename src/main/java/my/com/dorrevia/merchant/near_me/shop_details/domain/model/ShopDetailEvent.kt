/*
 * Defines the UI events for the shop detail screen's MVI flow. Singleton objects signal refreshes,
 * first loads and failures, while data classes carry a loaded payload: a ShopDetail, a
 * NearMeShopPromotion, a token or a RewardConfig.
 */
package my.com.dorrevia.merchant.near_me.shop_details.domain.model

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.shop.RewardConfig
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.near_me.shop_details.data.dto.NearMeShopPromotion

/**
 * Load failures for the details, reviews and rewards are separate events, so one section can fail
 * while the others still show.
 */
sealed class ShopDetailEvent : UiEvent {
    object OnRefresh : ShopDetailEvent()
    object OnRefreshRewards : ShopDetailEvent()
    /**
     * Both promo label events carry the same RewardConfig type, so only the event class tells a
     * handler which one arrived.
     */
    data class InitMmpPromoLabel(val rewardConfig: RewardConfig) : ShopDetailEvent()
    data class InitTpaPromoLabel(val rewardConfig: RewardConfig) : ShopDetailEvent()
    data class InitShopDetailData(val shopDetail: ShopDetail) : ShopDetailEvent()
    object OnShopDetailLoadedFailed : ShopDetailEvent()
    data class InitValleRiaData(val token: String) : ShopDetailEvent()
    object OnValleRiaFinished : ShopDetailEvent()
    object OnValleRiaLoadedFailed : ShopDetailEvent()
    data class InitRewardsData(val promotion: NearMeShopPromotion) : ShopDetailEvent()
    object OnRewardsLoadedFailed : ShopDetailEvent()
    object FirstInitFromMerchantList : ShopDetailEvent()
    object FirstInitRefresh : ShopDetailEvent()
}
