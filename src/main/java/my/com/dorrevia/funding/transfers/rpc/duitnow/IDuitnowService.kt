/*
 * Declares the calls a caller makes for DuitNow transfers: finding the payee or proxy, loading the
 * bank list and the transfer page, submitting a transfer and fetching its result. Every method
 * except transferViewSync returns an RpcExecutor bound to IDuitnowTransferTask, with request and
 * result types that match one of that task's methods, so the executor carries out the remote call.
 * Both transfer and transferResult take a requestId string. queryTransfer, transferViewSync and
 * transferViewWithVerification all work with the DuitNowQueryRequest and DuitNowQueryResponse
 * pair.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor

interface IDuitnowService {

    /**
     * 查收款方信息
     */
    fun queryAccount(
        fromUserId: String?,
        transferType: String?,
        toAccountNo: String?,
        toBank: String?
    ): RpcExecutor<DuitnowQueryAccountRequest, DuitnowQueryAccountResult, IDuitnowTransferTask>

    /**
     * 获取银行列表
     */
    fun queryCreditParticipants(): RpcExecutor<DuitnowCreditParticipantRequest, DuitnowCreditParticipantResponse, IDuitnowTransferTask>

    /**
     * 查询转账页信息
     */
    fun queryTransfer(
            userId: String, duitNowTxnType: String, metaInfo: String?,
            transferAmount: String?, convertAmount: Int?
    ): RpcExecutor<DuitNowQueryRequest, DuitNowQueryResponse, IDuitnowTransferTask>

    /**
     * Unlike queryTransfer, this returns the DuitNowQueryResponse itself instead of an
     * RpcExecutor, so the result is ready when the call returns, and it takes no convertAmount.
     */
    fun transferViewSync(
            userId: String, duitNowTxnType: String, metaInfo: String?,
            transferAmount: String?
    ): DuitNowQueryResponse

    /**
     * 提交转账
     */
    fun transfer(
            transferParam: TransferParam, securityParam: SecurityParam, requestId: String,
            channelIndex: String
    ): RpcExecutor<DuitNowTransferRequest, DuitNowTransferResponse, IDuitnowTransferTask>

    /**
     * 获取转账结果
     */
    fun transferResult(
            requestId: String, duitNowTxnType: String
    ): RpcExecutor<DuitNowTransferResultRequest, DuitNowTransferResultResponse, IDuitnowTransferTask>

    /**
     * 获取当前账户externalId
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun getDuitnowAccountId(
        userId: String,
        useCache: Boolean,
    ): RpcExecutor<DuitnowAccountIdRequest, DuitnowAccountIdResult, IDuitnowTransferTask>

    /**
     * 代理转账时查询是否有来自Duitnow的代理转帐信息
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun proxyEnquiry(
        userId: String,
    ): RpcExecutor<ProxyEnquiryRequest, ProxyEnquiryResponse, IDuitnowTransferTask>

    /**
     * 查询当前收款人可以转账的方式
     */
    fun proxyResolution(
        userId: String,
        proxyType: String,
        proxyValue: String,
        issuingCountry:String?
    ): RpcExecutor<ProxyResolutionRequest, ProxyResolutionResponse, IDuitnowTransferTask>

    /**
     * 查询转账页信息
     */
    fun transferViewWithVerification(
         userId: String, duitNowTxnType: String, metaInfo: String?,
         transferAmount: String?
    ): RpcExecutor<DuitNowQueryRequest, DuitNowQueryResponse, IDuitnowTransferTask>
}
