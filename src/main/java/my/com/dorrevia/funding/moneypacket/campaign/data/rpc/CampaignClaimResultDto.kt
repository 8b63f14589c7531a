/*
 * Claim result with nullable display texts and a nested PromotionInfoQueryVoucherDto; any field
 * the response omits stays null.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

data class CampaignClaimResultDto(
    val displayLogo: String? = null,
    val landingPageTitle: String? = null,
    val redirectCTA: String? = null,
    val promotionInfoQueryVo: PromotionInfoQueryVoucherDto? = null,
) : RpcResult()
