/*
 * RPC result with a re-query flag, banner details, rewarded points, a multiplier icon URL and a
 * status code.
 */
package my.com.dorrevia.promo.data

import my.com.dorrevia.common.internal.rpccore.RpcResult

class ApplyInfoQueryV2Response :RpcResult() {
    var isQueryAgain: Boolean? = null
    var bannerInfo: BannerConfigDto? = null
    var rewardedPoints: Int? = null
    var multiplierIconUrl: String? = null
    var statusCode: String? = null
}
