/*
 * Response to a geolocation reward claim. extendInfo is non-null by type and starts empty, though
 * its values may be null.
 */
package my.com.dorrevia.promotion.goyang.data

import my.com.dorrevia.common.internal.rpccore.RpcResult

class RewardsResult : RpcResult() {

    var promotionInfoQueryVo: PromotionInfoQueryVo? = null

    var extendInfo: Map<String, String?> = emptyMap()

    var landingPageTitle: String? = null

    var displayLogo: String? = null

    /**
     * 商户集合
     */
    var nearbyLocationList: MutableList<NearbyLocation>? = null

}
