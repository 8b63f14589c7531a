/*
 * Decides whether an RPC result needs a security verification and applies the verification
 * outcome. needVerify clears the stored security id and returns true only when extendInfo has
 * statusCode "RC". getSecurityId then stores result.securityId, and processRequest copies that
 * stored id onto the request only when the verification result is 1000. handleVerifyResult maps
 * verification results onto a UapVerifyResult, and handleActionResult marks it failed; both report
 * to the optional listener.
 */
package my.com.dorrevia.common.internal.rpccore

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.opmpaasexpress.processor.UapVerifyResult
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.toValidString

@StabilityInferred(parameters = 0)
open class DefaultVerifyProcessor<T : RpcRequest, R : RpcResult>(
    private var resultListener: ((result: UapVerifyResult) -> Unit)? = null
) :
    VerifyProcessor<T, R> {
    /**
     * Shared between the calls: getSecurityId has to run after needVerify, which resets it, and
     * before processRequest for the id to reach the request.
     */
    protected var securityId: String? = null
    private val keyStatus = "statusCode"
    protected var doubleVerify = true

    protected fun getVerifyMsg(
        verify: VerifyResult,
        default: String
    ): String {
        return verify.message ?: default
    }

    override fun handleActionResult(result: UapVerifyResult) {
        result.success = false
        result.code = "-5000"
        result.msg = CommonMultiLangProvider().uapCommonErrorMsg
        resultListener?.invoke(result)
    }

    override fun handleVerifyResult(
        verify: VerifyResult,
        result: UapVerifyResult
    ) {
        val provider = CommonMultiLangProvider()
        // 1000 only sets success. 1003 falls back to an empty message and 3000 to the
        // account-block text. Any other value gets code -5000 with the common error text.
        when (verify.result) {
            1000 -> result.success = true
            1003 -> {
                result.code = "1003"
                result.msg = getVerifyMsg(verify, "")
            }

            3000 -> {
                result.code = "3000"
                result.msg =
                    getVerifyMsg(
                        verify,
                        provider.accountBlockErrorMsg
                    )
            }

            else -> {
                result.code = "-5000"
                result.msg =
                    getVerifyMsg(verify, provider.uapCommonErrorMsg)
            }
        }
        resultListener?.invoke(result)
    }

    override fun isNeedDoubleVerify(): Boolean = doubleVerify

    override fun needDoubleVerify(need: Boolean) {
        this.doubleVerify = need
    }


    override fun needVerify(result: R): Boolean {
        securityId = null
        val status = result.extendInfo?.get(keyStatus)
        return "RC" == status
    }

    override fun processRequest(request: T, result: VerifyResult): Boolean {
        val currSecurityId = securityId

        val process =
            result.result == 1000 && currSecurityId != null

        if (process) {
            request.securityId = currSecurityId
        }

        return process
    }

    override fun getSecurityId(result: R): String {
        securityId = result.securityId
        return securityId.toValidString()
    }

}
