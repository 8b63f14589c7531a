/*
 * Declares the signed cross-border RPC operations, each bound to one operation type.
 * proxyResolution returns a proxyResolutionRequestId, and proxyresolutionResult takes that id back
 * in its request to poll for the resolved info. The other calls cover account enquiry, starting
 * the transfer, fetching its result and viewing the transfer. Each method takes a typed request
 * and returns the matching typed result.
 */
package my.com.dorrevia.funding.cbr.common.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitNowQueryRequest
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitNowQueryResponse

interface CBRRpcTask : RpcTask {

    @OperationType("ap.tngdwallet.duitnow.cross.border.proxy.resolution")
    @SignCheck
    fun proxyResolution(request: CBRProxyResolutionRequest): CBRProxyResolutionResult

    @OperationType("ap.tngdwallet.duitnow.first.party.validation.account.enquiry")
    @SignCheck
    fun accountEnquiry(request: AccountEnquiryRequest): AccountEnquiryResult




    /**
     * Pass the proxyResolutionRequestId from proxyResolution in the request;
     * CBRProxyResolutionResult gives the polling timeout and wait time.
     */
    @OperationType("ap.tngdwallet.duitnow.cross.border.proxy.resolution.result")
    @SignCheck
    fun proxyresolutionResult(request: CBRProxyResolutionQueryRequest): CBRProxyResolutionQueryResult

    @OperationType("ap.tngdwallet.duitnow.cross.border.transfer")
    @SignCheck
    fun creditTransfer(request: CreditTransferRequest): CreditTransferResult

    /**
     * Returns TransferResult, whose status, reference number and time
     * CbrConfrimBean.setTrasnferResult copies.
     */
    @OperationType("ap.tngdwallet.duitnow.cross.border.transfer.result")
    @SignCheck
    fun transferResult(request: TransferResultRequest): TransferResult

    @OperationType("ap.tngdwallet.duitnow.transfer.view")
    @SignCheck
    fun transferView(request: DuitNowQueryRequest): DuitNowQueryResponse


}
