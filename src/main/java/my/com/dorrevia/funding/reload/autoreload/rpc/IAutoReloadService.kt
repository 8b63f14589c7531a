/*
 * Declares the auto-reload remote operations as factories that return executor objects rather than
 * results, so callers decide when each request runs. Create, edit, config query, data query and
 * switch all build OpMpExecutor values typed on MpRequestInfo, and they differ only in their
 * result type. The card list query and card deletion instead build RpcExecutor values bound to
 * AutoReloadRPC, each with a typed request object. Amounts and identifiers travel as strings
 * throughout, so any numeric formatting has to happen before the call.
 */
package my.com.dorrevia.funding.reload.autoreload.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.funding.rpc.model.CashierCardListRequest
import my.com.dorrevia.funding.rpc.model.CashierCardListResult

/**
 * Create and edit take the same seven arguments in the same order, and tokenId is the only
 * nullable one; the three query-style methods take userId, sessionId and programCode, and
 * switchAutoReload lists no on/off argument.
 */
interface IAutoReloadService {

    /**
     * 自动充值开通
     */
    fun createAutoReload(
            thresholdAmount: String,
            tokenId: String?,
            programCode: String,
            tokenSource: String,
            sessionId: String,
            userId: String,
            reloadAmount: String
    ): OpMpExecutor<MpRequestInfo, CreateAutoReloadResult>

    /**
     * 自动充值编辑
     */
    fun editAutoReload(
            thresholdAmount: String,
            tokenId: String?,
            programCode: String,
            tokenSource: String,
            sessionId: String,
            userId: String,
            reloadAmount: String
    ): OpMpExecutor<MpRequestInfo, EditAutoReloadResult>

    /**
     * 查询自动充值配置
     */
    fun getAutoReloadConfig(
            userId: String,
            sessionId: String,
            programCode: String
    ): OpMpExecutor<MpRequestInfo, GetAutoReloadConfigResult>

    /**
     * 自动充值数据查询接口
     */
    fun getAutoReloadData(
            userId: String,
            sessionId: String,
            programCode: String
    ): OpMpExecutor<MpRequestInfo, GetAutoReloadResult>

    /**
     * 自动充值开关
     */
    fun switchAutoReload(
            userId: String,
            sessionId: String,
            programCode: String
    ): OpMpExecutor<MpRequestInfo, GetSwithAutoReloadResult>

    /**
     * 自动充值-查询有卡列表
     */
    fun getAutoReloadCardList(
            fromType: String,
            validCardType: String
    ): RpcExecutor<CashierCardListRequest, CashierCardListResult, AutoReloadRPC>

    /**
     * 删除卡
     */
    fun rpcDeleteCard(
            channelIndex: String,
            requestId: String
    ): RpcExecutor<APlusDeleteCardRequest, RpcResult, AutoReloadRPC>

}
