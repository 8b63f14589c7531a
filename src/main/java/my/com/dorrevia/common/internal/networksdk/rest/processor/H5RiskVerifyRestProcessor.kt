/*
 * No-op verification processor. It never flags a response for verification or asks for double
 * verification, and needDoubleVerify ignores its argument. processRequest reports true without
 * touching the request, and getSecurityId returns an empty id. Both result handlers do nothing, so
 * no result is forwarded anywhere.
 */
package my.com.dorrevia.common.internal.networksdk.rest.processor

import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.networksdk.common.processor.IUapVerifyProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.UapVerifyResult

class H5RiskVerifyRestProcessor<T : NetworkRestRequest, R : NetworkRestResponse> :
    IUapVerifyProcessor<T, R> {
    override fun isNeedDoubleVerify(): Boolean {
        return false
    }

    override fun needDoubleVerify(doubleVerify: Boolean) {

    }

    override fun needVerify(result: R): Boolean {
        return false
    }

    override fun processRequest(request: T, result: VerifyResult): Boolean {
        return true
    }

    override fun getSecurityId(result: R): String {
        return ""
    }

    override fun handleVerifyResult(verify: VerifyResult, result: UapVerifyResult) {

    }

    override fun handleActionResult(uapResult: UapVerifyResult) {

    }
}
