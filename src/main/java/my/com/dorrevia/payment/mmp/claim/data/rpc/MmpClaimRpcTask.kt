/*
 * Declares three merchant money packet RPC calls, each mapped by @OperationType to an operation
 * name; every method takes one request object and returns its matching result type directly, with
 * no callback or suspend.
 */
package my.com.dorrevia.payment.mmp.claim.data.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface MmpClaimRpcTask : RpcTask {


    /**
     * Claim a merchant money packet.
     */
    @OperationType("ap.tngdwallet.merchant.moneyPacket.claim")
    fun mmpClaim(request: MmpClaimRequest): MmpClaimResult

    /**
     * Query claim money info.
     */
    @OperationType("ap.tngdwallet.merchant.moneyPacket.claim.result.query")
    fun mmpClaimQuery(request: MmpClaimQueryRequest): MmpClaimQueryResult


    @OperationType("ap.tngdwallet.merchant.moneyPacket.claim.pre")
    fun mmpPreClaim(request: MmpPreClaimRequest): MmpPreClaimResult
}
