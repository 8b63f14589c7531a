/*
 * Sets the polling policy for the claim-result query, built the same way as the claim processor
 * with a fixed count and interval. Polling continues while the errorCode is retryable or the
 * participant status is still pending. A thrown RpcException, taken from the throwable or its
 * direct cause, becomes a result holding only its code. Such a result therefore meets the same
 * retry check as a returned one.
 */
package my.com.dorrevia.payment.mmp.claim.data

import com.alipay.mobile.common.rpc.RpcException
import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import my.com.dorrevia.payment.mmp.claim.DEFAULT_RETRY_ERROR_LIST
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpClaimQueryResult
import my.com.dorrevia.payment.mmp.claim.viewmodel.ParticipantStatus

class MmpClaimResultQueryPollingProcessor(
    private val retryCount: Int,
    private val interval: Long,
) : PollingProcessor<MmpClaimQueryResult> {

    private val listOfRetryCode = DEFAULT_RETRY_ERROR_LIST
    /**
     * The pending check lets polling continue even when the error code is not in the retry list.
     */
    override fun continuePolling(result: MmpClaimQueryResult) = listOfRetryCode.contains(result.errorCode) || result.participantStatus.equals(ParticipantStatus.PENDING.value)

    override fun count(result: MmpClaimQueryResult) = retryCount

    override fun getResultFromException(t: Throwable): MmpClaimQueryResult? {
        val cause = t.cause
        var code: Int? = null
        when {
            t is RpcException -> code = t.code
            cause is RpcException -> code = cause.code
        }

        // A null code is looked up as the string "null"; codes that are not in the list fall back
        // to PollingProcessor's default.
        if (listOfRetryCode.contains(code.toString())) {
            return MmpClaimQueryResult().apply {
                errorCode = code.toString()  // convert it
            }
        }
        return super.getResultFromException(t)
    }


    override fun interval(result: MmpClaimQueryResult) = interval
    override fun onPollingEnd(count: Int, result: MmpClaimQueryResult) = super.onPollingEnd(count, result)

}
