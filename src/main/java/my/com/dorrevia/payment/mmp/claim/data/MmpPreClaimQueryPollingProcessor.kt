/*
 * Sets the polling policy for the pre-claim RPC, with the same rules as the claim processor. A
 * result is retried while its errorCode is in DEFAULT_RETRY_ERROR_LIST, using the fixed count and
 * interval passed in. An RpcException on the throwable or on its direct cause is turned into a
 * result holding just its code. That code then goes through the same retry check.
 */
package my.com.dorrevia.payment.mmp.claim.data

import com.alipay.mobile.common.rpc.RpcException
import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import my.com.dorrevia.payment.mmp.claim.DEFAULT_RETRY_ERROR_LIST
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpPreClaimResult

class MmpPreClaimQueryPollingProcessor(private val retryCount: Int,
                                       private val interval: Long
) : PollingProcessor<MmpPreClaimResult> {

    private val listOfRetryCode = DEFAULT_RETRY_ERROR_LIST
    override fun continuePolling(result: MmpPreClaimResult) = listOfRetryCode.contains(result.errorCode)

    override fun count(result: MmpPreClaimResult) = retryCount

    override fun getResultFromException(t: Throwable): MmpPreClaimResult? {
        val cause = t.cause
        var code: Int? = null
        when {
            t is RpcException -> code = t.code
            cause is RpcException -> code = cause.code
        }

        // If neither one is an RpcException, the lookup uses the string "null"; unmatched codes
        // use PollingProcessor's default handling.
        if (listOfRetryCode.contains(code.toString())) {
            return MmpPreClaimResult().apply {
                errorCode = code.toString()  // convert it
            }
        }
        return super.getResultFromException(t)
    }

    override fun interval(result: MmpPreClaimResult) = interval
    override fun onPollingEnd(count: Int, result: MmpPreClaimResult) = super.onPollingEnd(count, result)

}
