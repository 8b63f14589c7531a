/*
 * Declares the signed RPC operations for DuitNow: account ID lookup, status query, proxy enquiry
 * and wallet info lookup. Each method maps one request type to one result type through its
 * OperationType string, and every method carries SignCheck.
 */
package my.com.dorrevia.funding.transfer.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowAccountIdRequest
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowAccountIdResult

interface DuitnowTransferTask : RpcTask {
    @OperationType("ap.tngdwallet.external.accountid.query")
    @SignCheck
    fun getDuitNowAccountId(request: DuitnowAccountIdRequest):DuitnowAccountIdResult

    @OperationType("ap.tngdwallet.external.id.status.query")
    @SignCheck
    fun queryDuitNowStatus(rpcRequest: DuitnowStatusRequest):DuitnowStatusResult

    /**
     * Unlike the other three operations, both the request and the response are nullable here.
     */
    @OperationType("ap.tngdwallet.duitnow.proxy.enquiry")
    @SignCheck
    fun proxyEnquiry(request: ProxyEnquiryRequest?): ProxyEnquiryResponse?

    @OperationType("ap.tngdwallet.duitnow.on.us.account.enquiry")
    @SignCheck
    fun queryWalletInfo(request: DuitNowQueryWalletInfoRequest):DuitNowQueryWalletInfoResult
}
