/*
 * RPC result holding an optional promotion and converting it into the non-null NearMeShopPromotion
 * value.
 */
package my.com.dorrevia.merchant.near_me.shop_details.data.dto

import my.com.dorrevia.common.internal.rpccore.RpcResult

class ShopDetailsRewardsQueryResultDTO : RpcResult() {
    var promotion: RewardsQueryPromotionDTO? = null

    fun toNearMeShopPromotion(): NearMeShopPromotion {
        // A null promotion or null field becomes an empty string, so a missing promotion yields
        // all three fields empty; nearMeBanner feeds banner.
        return NearMeShopPromotion(
            rewardLink = this.promotion?.rewardLink ?: "",
            banner = this.promotion?.nearMeBanner ?: "",
            activityId = this.promotion?.activityId ?: ""
        )
    }
}
