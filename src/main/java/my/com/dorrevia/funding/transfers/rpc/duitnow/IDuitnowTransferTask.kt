/*
 * Maps each remote DuitNow operation to a task method. The @OperationType string names the server
 * operation, and every method also carries @SignCheck. Each method takes one request object and
 * returns one result object, and those pairs are the type arguments of the executors returned by
 * IDuitnowService. queryTransfer is the only method here that takes DuitNowQueryRequest, the
 * request type that all three transfer-view methods of the service share.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface IDuitnowTransferTask : RpcTask {

    /**
     * 查收款方信息
     */
    @OperationType("ap.tngdwallet.duitnow.account.enquiry")
    @SignCheck
    fun queryAccount(request: DuitnowQueryAccountRequest): DuitnowQueryAccountResult

    /**
     * 获取银行列表
     */
    @OperationType("ap.tngdwallet.duitnow.credit.participants")
    @SignCheck
    fun queryCreditParticipants(request: DuitnowCreditParticipantRequest): DuitnowCreditParticipantResponse

    /**
     * 查询转账页信息
     */
    @OperationType("ap.tngdwallet.duitnow.transfer.view")
    @SignCheck
    fun queryTransfer(request: DuitNowQueryRequest): DuitNowQueryResponse

    /**
     * 提交转账
     */
    @OperationType("ap.tngdwallet.duitnow.transfer")
    @SignCheck
    fun transfer(request: DuitNowTransferRequest): DuitNowTransferResponse

    /**
     *   获取转账结果
     */
    @OperationType("ap.tngdwallet.duitnow.transfer.result")
    @SignCheck
    fun transferResult(request: DuitNowTransferResultRequest): DuitNowTransferResultResponse

    /**
     * 获取当前账户externalId
     */
    @OperationType("ap.tngdwallet.external.accountid.query")
    @SignCheck
    fun getDuitNowAccountId(request: DuitnowAccountIdRequest): DuitnowAccountIdResult


    /**
     * 代理转账时查询是否有来自Duitnow的代理转帐信息
     */
    @OperationType("ap.tngdwallet.duitnow.proxy.enquiry")
    @SignCheck
    fun proxyEnquiry(request: ProxyEnquiryRequest): ProxyEnquiryResponse

    /**
     * 查询当前收款人可以转账的方式
     */
    @OperationType("ap.tngdwallet.duitnow.proxy.resolution")
    @SignCheck
    fun proxyResolution(request: ProxyResolutionRequest): ProxyResolutionResponse
}
