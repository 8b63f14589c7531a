/*
 * Drives a REST verification step. A response is flagged when its extendInfo statusCode is "RC",
 * and its security id is captured. After verification, a result of 1000 lets the request be
 * retried carrying that id. Verification outcomes are mapped to a UapVerifyResult code and message
 * and pushed to the optional listener. securityId is shared state: needVerify clears it and
 * getSecurityId sets it. So processRequest only retries if getSecurityId ran after the latest
 * needVerify and stored a non-null id.
 */
@file:JvmName("DefaultUapVerifyRestProcessorKt")
@file:JvmMultifileClass

package my.com.dorrevia.common.internal.networksdk.rest.processor

import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.networksdk.common.processor.IUapVerifyProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.UapVerifyResult
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.toValidString

typealias UapVerifyResultHandler = (UapVerifyResult) -> Unit
open class DefaultUapVerifyRestProcessor<T : NetworkRestRequest, R : NetworkRestResponse>(
    private var resultListener: UapVerifyResultHandler? = null
) : IUapVerifyProcessor<T, R> {

    protected var securityId: String? = null

    protected var doubleVerify: Boolean = true

    override fun isNeedDoubleVerify(): Boolean {

        return doubleVerify
    }

    override fun needDoubleVerify(doubleVerify: Boolean) {
        this.doubleVerify = doubleVerify
    }

    /**
     * Clearing first keeps an id from an earlier response from being reused; a missing extendInfo
     * or key yields false.
     */
    override fun needVerify(result: R): Boolean {
        securityId = null
        var extendInfo: Map<String, String>? = result.extendInfo
        return "RC" == extendInfo?.get(DEFAULT_UAP_VERIFY_REST_PROCESSOR_KEY_STATUS)
    }

    override fun processRequest(request: T, result: VerifyResult): Boolean {
        var securityId = this.securityId

        // Example: result 1000 with an id captured copies the id onto the request and returns
        // true; 1000 with no id, or any other code, returns false and leaves the request
        // untouched.
        var needRetry =
            (result.getResult() == 1000) && securityId != null
        if (needRetry) {
            request.securityId = securityId
        }
        return needRetry
    }

    override fun getSecurityId(result: R): String {
        this.securityId = result.securityId
        return securityId.toValidString()
    }


    override fun handleVerifyResult(
        verify: VerifyResult,
        result: UapVerifyResult
    ) {
        var temp = CommonMultiLangProvider()
        // Only 1000 marks success, and it leaves code and msg as they were. 1003 falls back to an
        // empty message, 3000 to the account-block text, and anything else to -5000 with the
        // common error text.
        when (verify.getResult()) {
            1000 -> {
                result.isSuccess = true
            }
            1003 -> {
                result.code = "1003"
                result.msg = getVerifyMsg(verify, "")
            }
            3000 -> {
                result.code = "3000"
                result.msg = getVerifyMsg(verify, temp.accountBlockErrorMsg)
            }
            else -> {
                result.code = "-5000"
                result.msg = getVerifyMsg(verify, temp.uapCommonErrorMsg)
            }

        }
        resultListener?.invoke(result)
    }

    protected fun getVerifyMsg(verify: VerifyResult, default: String): String {
        return verify.getMessage() ?: default
    }


    override fun handleActionResult(uapResult: UapVerifyResult) {
        uapResult.isSuccess = false
        uapResult.code = "-5000"
        uapResult.msg = CommonMultiLangProvider().uapCommonErrorMsg
        resultListener?.invoke(uapResult)
    }
}
