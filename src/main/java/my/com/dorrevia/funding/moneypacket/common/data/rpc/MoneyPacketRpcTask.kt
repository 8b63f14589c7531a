/*
 * Declares the remote operations for money packets, and binds each method to an operation type
 * string with @OperationType. Each method takes one request object and returns its result type
 * directly, not through a callback. Every method except the two gold operations carries
 * @SignCheck. The two gold operations also accept a plain RpcRequest rather than a dedicated
 * request type.
 */
package my.com.dorrevia.funding.moneypacket.common.data.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateResultRpcRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateResultRpcResult
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateRpcRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateRpcResult
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateViewRpcRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateViewRpcResult
import my.com.dorrevia.funding.moneypacket.create.data.rpc.GoldOnBoardResult
import my.com.dorrevia.funding.moneypacket.create.data.rpc.GoldProfileResult
import my.com.dorrevia.funding.moneypacket.create.data.rpc.MoneyPacketCancelRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.MoneyPacketCancelResult
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketClaimQueryRequest
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketClaimQueryResult
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketDoClaimRequest
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketDoClaimResult
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketPreClaimRequest
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketPreClaimResult

interface MoneyPacketRpcTask : RpcTask {

    /**
     * This returns the MoneyPacketDetailResult defined in this package, with its summary and pool
     * lists.
     */
    @OperationType("ap.tngdwallet.moneyPacket.retrieve")
    @SignCheck
    fun moneyPacketDetail(request: MoneyPacketDetailRequest): MoneyPacketDetailResult

    @OperationType("ap.tngdwallet.moneyPacket.create.consult")
    @SignCheck
    fun moneyPacketCreateConsult(request: MoneyPacketCreateConsultRequest): MoneyPacketCreateConsultResult

    @OperationType("ap.tngdwallet.moneyPacket.create")
    @SignCheck
    fun create(request: CreateRpcRequest): CreateRpcResult

    @OperationType("ap.tngdwallet.moneyPacket.create.result")
    @SignCheck
    fun createResult(request: CreateResultRpcRequest): CreateResultRpcResult

    @OperationType("ap.tngdwallet.moneyPacket.create.view")
    @SignCheck
    fun createView(request: CreateViewRpcRequest): CreateViewRpcResult

    @OperationType("ap.tngdwallet.moneyPacket.cancel")
    @SignCheck
    fun cancelPacket(request: MoneyPacketCancelRequest): MoneyPacketCancelResult

    @OperationType("ap.tngdwallet.moneyPacket.claim.pre")
    @SignCheck
    fun preClaim(request: MoneyPacketPreClaimRequest): MoneyPacketPreClaimResult

    @OperationType("ap.tngdwallet.moneyPacket.claim")
    @SignCheck
    fun doClaim(request: MoneyPacketDoClaimRequest): MoneyPacketDoClaimResult

    @OperationType("ap.tngdwallet.moneyPacket.claim.result.query")
    @SignCheck
    fun queryClaimResult(request: MoneyPacketClaimQueryRequest): MoneyPacketClaimQueryResult

    @OperationType("ap.tngdwallet.finprod.gold.onboard")
    fun goldOnBoard(request: RpcRequest): GoldOnBoardResult

    @OperationType("ap.tngdwallet.finprod.gold.profile")
    fun goldProfile(request: RpcRequest): GoldProfileResult

    /**
     * The request's lateinit loginId, userId and sessionId must be assigned before this call, or
     * reading them throws.
     */
    @OperationType("ap.tngdwallet.moneyPacket.list.retrieve")
    @SignCheck
    fun moneyPacketHistoryList(request: MoneyPacketHistoryListRequest): MoneyPacketHistoryListResult
}
