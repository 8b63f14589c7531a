/*
 * Decides from a gold on-board result whether an extra risk verification step is required.
 */
package my.com.dorrevia.funding.moneypacket.common.data.repo

import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.GoldOnBoardResult

class GoldPacketRiskVerify<T : RpcRequest> : DefaultVerifyProcessor<T, GoldOnBoardResult>() {

    override fun needVerify(result: GoldOnBoardResult): Boolean {
        // The inherited securityId is reset on each check. Verification is needed only when
        // riskResult is exactly "VERIFICATION" and the result carries a securityId.
        securityId = null
        return result.riskResult == "VERIFICATION" && result.securityId != null
    }
}
