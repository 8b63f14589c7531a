/*
 * Sets the polling policy for the claim RPC. A result is retried while its errorCode is in
 * DEFAULT_RETRY_ERROR_LIST, and the attempt count and interval are fixed when the processor is
 * built. A thrown RpcException, found on the throwable or on its direct cause, becomes a result
 * that carries only its code. That code then goes through the same retry check as a returned
 * result.
 */
package my.com.dorrevia.payment.mmp.claim.data

import com.alipay.mobile.common.rpc.RpcException
import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import my.com.dorrevia.payment.mmp.claim.DEFAULT_RETRY_ERROR_LIST
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpClaimResult

class MmpClaimQueryPollingProcessor(
    private val retryCount: Int,
    private val interval: Long,
) : PollingProcessor<MmpClaimResult> {

    private val listOfRetryCode = DEFAULT_RETRY_ERROR_LIST
    override fun continuePolling(result: MmpClaimResult) = listOfRetryCode.contains(result.errorCode)

    override fun count(result: MmpClaimResult) = retryCount

    override fun getResultFromException(t: Throwable): MmpClaimResult? {
        val cause = t.cause
        var code: Int? = null
        when {
            t is RpcException -> code = t.code
            cause is RpcException -> code = cause.code
        }

        // If neither one is an RpcException, code stays null and the string "null" is looked up;
        // any unmatched code goes to PollingProcessor's default handling.
        if (listOfRetryCode.contains(code.toString())) {
            return MmpClaimResult().apply {
                errorCode = code.toString()  // convert it
            }
        }
        return super.getResultFromException(t)
    }


    override fun interval(result: MmpClaimResult) = interval
    override fun onPollingEnd(count: Int, result: MmpClaimResult) = super.onPollingEnd(count, result)

}
