/*
 * Declares the hooks a verification step needs around a request: deciding from a response whether
 * to verify, reading its security id, updating the request after a verify result, and setting and
 * reading a double-verify flag.
 */
package my.com.dorrevia.common.internal.networksdk.common.processor

import com.torlador.networksdk.common.model.NetworkRequest
import com.torlador.networksdk.common.model.NetworkResponse
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.opmpaasexpress.processor.UapVerifyResult

/**
 * R is declared contravariant, so a processor written for a broader response type can be used
 * where a narrower one is expected.
 */
interface IUapVerifyProcessor<T : NetworkRequest, in R : NetworkResponse> {
    fun processRequest(request: T, result: VerifyResult): Boolean
    fun needVerify(result: R): Boolean
    fun getSecurityId(result: R): String
    fun needDoubleVerify(revert: Boolean)
    fun isNeedDoubleVerify(): Boolean
    fun handleActionResult(uapResult: UapVerifyResult)
    fun handleVerifyResult(verify: VerifyResult, result: UapVerifyResult)
}
