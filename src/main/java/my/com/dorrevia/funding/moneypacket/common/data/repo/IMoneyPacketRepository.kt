/*
 * Declares the data contract for the money packet feature: viewing, creating, cancelling and
 * claiming packets, gold profile and onboarding, history and detail listings, campaign designs and
 * creation limits. Each method maps one request type to its own result type. The two listing calls
 * also take a network handling processor. Paging constants for the listings are declared next to
 * the interface.
 */
package my.com.dorrevia.funding.moneypacket.common.data.repo

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.view.network.interceptor.CombinedProcessor
import my.com.dorrevia.common.view.network.interceptor.INetworkHandleProcessor
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignAssignDesignRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignAssignDesignResultDto
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketCreateConsultRequest
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketCreateConsultResult
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailRequest
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailResult
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketHistoryListRequest
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketHistoryListResult
import my.com.dorrevia.funding.moneypacket.create.data.args.From
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketActivityArgs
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

/**
 * Page number for the first listing request.
 */
const val MONEY_PACKET_LISTING_INITIAL_PAGE = 1
/**
 * Page size for listings, and the default maxResult of MoneyPacketDetailRequest.
 */
const val MONEY_PACKET_LISTING_MAX_RESULT = 10

/**
 * Every call suspends and returns the call's result; a failed call throws.
 */
interface IMoneyPacketRepository{

    //createView
    suspend fun createView(request: CreateViewRpcRequest): CreateViewRpcResult

    /**
     * Takes a MoneyPacketDoClaimRequest and returns its result, which is separate from the later
     * query done by queryClaimResult.
     */
    suspend fun doClaim(request: MoneyPacketDoClaimRequest): MoneyPacketDoClaimResult

    suspend fun queryClaimResult(request: MoneyPacketClaimQueryRequest): MoneyPacketClaimQueryResult

    /**
     * The pre-claim, do-claim and claim-query steps each use their own request and result types
     * from the receive package.
     */
    suspend fun preClaim(request: MoneyPacketPreClaimRequest): MoneyPacketPreClaimResult

    /**
     * goldProfile and goldOnBoard take a plain RpcRequest, not a dedicated request class.
     */
    suspend fun goldProfile(request: RpcRequest): GoldProfileResult

    /**
     * GoldOnBoardResult is the type that GoldPacketRiskVerify inspects for riskResult and
     * securityId.
     */
    suspend fun goldOnBoard(request: RpcRequest): GoldOnBoardResult

    suspend fun createResult(request: CreateResultRpcRequest): CreateResultRpcResult

    /**
     * Each call without an explicit argument gets a new CombinedProcessor. Because the parameter
     * is nullable, callers may also pass null.
     */
    suspend fun getMoneyPacketList(
        request: MoneyPacketHistoryListRequest,
        networkHandleProcessor: INetworkHandleProcessor<MoneyPacketHistoryListResult>? = CombinedProcessor()
    ): MoneyPacketHistoryListResult

    /**
     * Uses the same processor default as getMoneyPacketList. MoneyPacketDetailRequest carries its
     * own page and page size.
     */
    suspend fun getMoneyPacketDetail(
        request: MoneyPacketDetailRequest,
        networkHandleProcessor: INetworkHandleProcessor<MoneyPacketDetailResult>? = CombinedProcessor()
    ): MoneyPacketDetailResult

    /**
     * Takes a MoneyPacketCancelRequest from the create package and returns its result.
     */
    suspend fun cancelPacket(request: MoneyPacketCancelRequest): MoneyPacketCancelResult

    suspend fun create(request: CreateRpcRequest): CreateRpcResult

    /**
     * The only method that uses Dto-suffixed types, from the campaign package.
     */
    suspend fun assignCampaignDesign(request: CampaignAssignDesignRequestDto): CampaignAssignDesignResultDto

    /**
     * Returns the raw MoneyPacketCreateConsultResult, with min and max amounts and receiver
     * counts.
     */
    suspend fun getCreateConsult(request: MoneyPacketCreateConsultRequest): MoneyPacketCreateConsultResult

    /**
     * Unlike getCreateConsult, this takes a From value instead of a request and returns
     * SendMoneyPacketActivityArgs instead of an RPC result.
     */
    suspend fun createConsult(from: From): SendMoneyPacketActivityArgs
}
