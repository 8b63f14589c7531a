/*
 * Marks a campaign claim failure as handled here when its code is one of the five claim error
 * codes. needHandle takes the code from the result's errorCode, or from the exception's status
 * when that is null. doHandle does no work of its own and reports completion with null at once.
 * getNetworkState reports UNKNOWN_SERVER_ERROR.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.common.view.network.INetworkHandleView
import my.com.dorrevia.common.view.network.interceptor.INetworkHandleProcessor
import my.com.dorrevia.common.view.network.interceptor.OnProcessCompleteListener

class CampaignClaimRewardProcessor : INetworkHandleProcessor<RpcResult> {

    override fun doHandle(view: INetworkHandleView, listener: OnProcessCompleteListener) {
        listener.onProcessComplete(null)
    }

    override fun getNetworkState(): GeneralNetworkState {
        return GeneralNetworkState.UNKNOWN_SERVER_ERROR
    }

    override fun needHandle(result: RpcResult?, exception: RpcApiException?): Boolean {
        // Example: a result with errorCode ME001041 gives true; if the result has no code and the
        // exception is null, the elvis return gives false.
        return shouldHandleLocally(result?.errorCode ?: exception?.status ?: return false)
    }

    companion object {
        private val CODE_STATE_MAP = setOf(
            CAMPAIGN_REWARD_ERROR_FULLY_CLAIMED,
            CAMPAIGN_REWARD_ERROR_EXCEED_CLAIM_LIMIT,
            CAMPAIGN_REWARD_ERROR_CAMPAIGN_ENDED,
            CAMPAIGN_REWARD_ERROR_IN_PROGRESS,
            CAMPAIGN_REWARD_ERROR_STORE_CLOSED,
        )

        fun shouldHandleLocally(errorCode: String?): Boolean {
            return CODE_STATE_MAP.contains(errorCode)
        }
    }
}
