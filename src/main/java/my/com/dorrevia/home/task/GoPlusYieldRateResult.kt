/*
 * Yield response that can be turned into a YieldRateBean for callers.
 */
package my.com.dorrevia.home.task

import my.com.dorrevia.common.internal.rpccore.RpcResult
import model.YieldRateBean

class GoPlusYieldRateResult: RpcResult() {
    var currentCampaignInterestRate: String? = null
    var finYieldDTOs: List<FinYieldDTO>? = null
    fun createYieldRateBean(): YieldRateBean {
        return YieldRateBean().apply {
            // Only the first entry is read; a null or empty list leaves yieldRate null.
            yieldRate = finYieldDTOs?.firstOrNull()?.yieldRate
            currentCampaignInterestRate = this@GoPlusYieldRateResult.currentCampaignInterestRate
        }
    }
}
