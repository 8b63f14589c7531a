package my.com.dorrevia.funding.transfers.flows

import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.funding.transfers.model.getTNTConversionBreakdown
import my.com.dorrevia.funding.transfers.p2p.model.TransferResultRequest
import my.com.dorrevia.funding.transfers.p2p.model.TransferResultResponse
import my.com.dorrevia.funding.transfers.p2p.model.TransferSyncParams
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferResult

/**
 * Holds the repository and callback for one sync; every path through transferSyncResult ends in
 * exactly one callback call.
 */
class TransferSyncFlow(private val transferRepository: TransferNormalRepository,
private var callback: CallBack
) {
    /**
     * Reports the sync result for [TransferSyncParams]: a "SUCCESS" status fetches the transfer result,
     * any other status is reported as an error.
     */
    fun transferSyncResult(transferSyncParams: TransferSyncParams) {
        // A null status becomes an empty string, so it counts as not successful and goes to the
        // error callback.
        if (checkSyncFlowSuccess(transferSyncParams.transferStatus.orEmpty())) {
            handleSyncFlowSuccess(transferSyncParams)
        } else {
            handleSyncFlowFailure(transferSyncParams)
        }
    }

    private fun checkSyncFlowSuccess(transferStatus: String): Boolean {
        // The match is exact and case-sensitive; "success" or " SUCCESS" is treated as a failure.
        return "SUCCESS" == transferStatus
    }

    /**
     * Builds the result, falling back to the sync params (and the current time) when the response
     * has no transfer time or fund order id.
     */
    private fun createResult(response: TransferResultResponse,  transferSyncParams: TransferSyncParams): TransferResult {
        // An empty response time counts as missing. The order is response time, then the sync
        // params time, then the current time formatted with a zone offset.
        val transTime = response.transTime.orEmpty().ifEmpty { null } ?: transferSyncParams.transTime
        ?: TimeUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
        // An empty fund order id in the response also falls back to the one in the sync params,
        // which may itself be null.
        val fundOrderId = response.fundOrderId.orEmpty().ifEmpty { null }
                ?: transferSyncParams.fundOrderId
        val result: TransferResult = TransferResult()
        result.param = transferSyncParams?.param
        result.payeeName = response.payeeName
        // The same fund order id fills both the transaction id and the reference number.
        result.transactionId = fundOrderId
        result.transactionRefNo = fundOrderId
        result.pgTransactionId = response.pgTransactionId
        result.greetingMessage = response.greetingMessage
        // Whichever fallback supplied transTime, it is reformatted here, so all three sources must
        // share a format that formatToLocalDateTime can parse.
        result.transactionTime = TimeUtils.formatToLocalDateTime(transTime)
        result.showAddFavourite = response.showAddFavourite
        result.favourite = response.favourite
        result.nickName = response.nickName
        result.tntConversionBreakdown = response.getTNTConversionBreakdown()
        return result
    }

    private fun handleSyncFlowFailure(transferSyncParams: TransferSyncParams) {
        callback.onTransferSyncError(transferSyncParams)
    }

    /**
     * Handle the success callback of the transfer sync state.
     * Requests the transfer result; if that request fails, success is still reported with an empty result.
     */
    private fun handleSyncFlowSuccess(transferSyncParams: TransferSyncParams) {
        // The request is keyed only by the transfer request id from the sync params.
        val request = TransferResultRequest(transferSyncParams?.transferRequestId)
        // The error code and message are dropped; a failed result request still ends in
        // onTransferSyncSuccess, never in onTransferSyncError.
        transferRepository?.transferResult(request, { handlerSuccessByNormalResult(it, transferSyncParams) }, { errorCode: String?, errorMessage: String? ->
            handlerSuccessByEmptyResult(transferSyncParams)
        })
    }

    /**
     * Reports success with an empty response when the result request fails.
     */
    private fun handlerSuccessByEmptyResult(transferSyncParams: TransferSyncParams) {
        // An empty response makes every response field fall back, so the result holds only the
        // sync params values and a time.
        var response: TransferResultResponse = TransferResultResponse()
        callback.onTransferSyncSuccess(createResult(response, transferSyncParams))
    }

    /**
     * Reports success built from the returned transfer result.
     */
    private fun handlerSuccessByNormalResult(response: TransferResultResponse, transferSyncParams: TransferSyncParams) {
        callback.onTransferSyncSuccess(createResult(response, transferSyncParams))
    }

    /**
     * The callback interface of the transfer sync status.
     */
    interface CallBack {
        /**
         * The result is nullable in the signature, but this flow always passes a built result.
         */
        fun onTransferSyncSuccess(result: TransferResult?)

        /**
         * Called when the sync status is not a success.
         */
        fun onTransferSyncError(transferSyncParams: TransferSyncParams)
    }


}
