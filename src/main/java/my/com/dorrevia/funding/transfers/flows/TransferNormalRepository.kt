/*
 * Wraps three TransferFacade RPC calls behind callback-style methods: querying a transfer,
 * submitting it, and fetching its result. Each method packs its request and expected response
 * class into an RpcPackage and attaches the optional Mock from the constructor. It then enqueues
 * the package through RpcExpress. The listener sends a successful response to success and a
 * failure to fail. Start, special-status and finish events are only logged. The shared mock is the
 * only state the methods have in common.
 */
package my.com.dorrevia.funding.transfers.flows

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.internal.rpcexpress.logFinish
import my.com.dorrevia.common.internal.rpcexpress.logSpecialStatus
import my.com.dorrevia.common.internal.rpcexpress.logStart
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.transfers.p2p.model.TransferFacade
import my.com.dorrevia.funding.transfers.p2p.model.TransferQueryRequest
import my.com.dorrevia.funding.transfers.p2p.model.TransferQueryResponse
import my.com.dorrevia.funding.transfers.p2p.model.TransferRequest
import my.com.dorrevia.funding.transfers.p2p.model.TransferResponse
import my.com.dorrevia.funding.transfers.p2p.model.TransferResultRequest
import my.com.dorrevia.funding.transfers.p2p.model.TransferResultResponse

/**
 * The same mock, null by default, is passed to addMock for every request this repository sends.
 */
class TransferNormalRepository constructor(private val mock: Mock? = null) {

    fun queryTransfer(
        transferQueryRequest: TransferQueryRequest,
        success: (TransferQueryResponse) -> Unit,
        fail: (String, String) -> Unit
    ) {
        // task points the call at TransferFacade, the same facade that transfer and transferResult
        // use.
        val rp = RpcPackage(
            transferQueryRequest,
            TransferQueryResponse::class.java,
            task = TransferFacade::class.java
        )
        rp.addMock(mock)
        RpcExpress.pack(rp)
            .enqueue(object : RpcListener<TransferQueryResponse> {
                override fun onStart() {
                    logStart(this)
                }

                override fun onSuccess(result: TransferQueryResponse) {
                    success(result)
                }

                // Special statuses are only logged here. Neither success nor fail is called from
                // this branch, so the caller gets no callback for it from this listener.
                override fun onSpecialStatus(e: RpcApiException) {
                    logSpecialStatus(this, e)
                }

                override fun onFailure(cause: RpcApiException) {
                    // The caller receives the status code and the default message, made valid by
                    // toValidString, but not the exception itself.
                    fail(cause.status, cause.getDefaultMsg().toValidString())
                }

                override fun onFinish() {
                    logFinish(this)
                }
            })
    }

    /**
     * Unlike the other two methods, fail here receives the whole RpcApiException together with its
     * status, raw message and default message.
     */
    fun transfer(
        request: TransferRequest,
        success: (TransferResponse) -> Unit,
        fail: (RpcApiException, String, String, String) -> Unit
    ) {
        val rp = RpcPackage(
            request,
            TransferResponse::class.java,
            task = TransferFacade::class.java
        )
        rp.addMock(mock)
        RpcExpress.pack(rp)
            .enqueue(object : RpcListener<TransferResponse> {
                override fun onStart() {
                    logStart(this)
                }

                override fun onSuccess(result: TransferResponse) {
                    success(result)
                }

                override fun onSpecialStatus(e: RpcApiException) {
                    logSpecialStatus(this, e)
                }

                override fun onFailure(cause: RpcApiException) {
                    // Both the raw message and the default message go through toValidString, so
                    // the caller can choose between specific text and fallback text.
                    fail(cause, cause.status, cause.message.toValidString(), cause.getDefaultMsg().toValidString())
                }

                override fun onFinish() {
                    logFinish(this)
                }
            })
    }

    /**
     * Follows the same contract as queryTransfer, including a two-string failure callback, but
     * uses the result request and response types.
     */
    fun transferResult(
        request: TransferResultRequest,
        success: (TransferResultResponse) -> Unit,
        fail: (String, String) -> Unit
    ) {
        val rp = RpcPackage(
            request,
            TransferResultResponse::class.java,
            task = TransferFacade::class.java
        )
        rp.addMock(mock)
        RpcExpress.pack(rp)
            .enqueue(object : RpcListener<TransferResultResponse> {
                override fun onStart() {
                    logStart(this)
                }

                override fun onSuccess(result: TransferResultResponse) {
                    success(result)
                }

                override fun onSpecialStatus(e: RpcApiException) {
                    logSpecialStatus(this, e)
                }

                override fun onFailure(cause: RpcApiException) {
                    fail(cause.status, cause.getDefaultMsg().toValidString())
                }

                override fun onFinish() {
                    logFinish(this)
                }
            })
    }

}
