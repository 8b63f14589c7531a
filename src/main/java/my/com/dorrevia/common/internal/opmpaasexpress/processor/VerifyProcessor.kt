package my.com.dorrevia.common.internal.opmpaasexpress.processor

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

/**
 * Decides and applies the human-verification (UAP) step of one OpMp request/response type.
 */
interface VerifyProcessor<T : OpMpRequest, R : OpMpResult> {

    /**
     * Whether the result asks for verification before the request can go on.
     */
    fun needVerify(request: T, result: R): Boolean

    /**
     * The securityId the verification runs with.
     */
    fun getSecurityId(request: T, result: R): String

    /**
     * The user left the verification through an action instead of finishing it.
     */
    fun handleActionResult(result: UapVerifyResult)

    /**
     * Turns the verifier's answer into the outcome of the call.
     */
    fun handleVerifyResult(verify: VerifyResult, result: UapVerifyResult)

    /**
     * Updates the request for the retry after a successful verification.
     */
    fun processRequest(request: T, verifyResult: VerifyResult)

    fun needDoubleVerify(doubleVerify: Boolean)

    /**
     * True when the request is sent again after a successful verification.
     */
    fun isNeedDoubleVerify(): Boolean
}
