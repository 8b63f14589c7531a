/*
 * Decides whether a risk init-verify result can start verification, and maps verifier outcomes
 * onto a UapVerifyResult. needVerify accepts a result only when it has a verifiedId; otherwise it
 * forces failure. Double verification is turned off, and processRequest always lets a request
 * through.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.opmpaasexpress.processor.UapVerifyResult
import my.com.dorrevia.common.internal.rpccore.VerifyProcessor
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString

open class RiskInitVerifyProcessor<T : RiskInitVerifyRequest> : VerifyProcessor<T,
        RiskInitVerifyResult> {

    override fun needVerify(result: RiskInitVerifyResult): Boolean {
        // A non-empty verifiedId is copied into securityId for the next step.
        if (!result.verifiedId.isNullOrEmpty()) {
            result.securityId = result.verifiedId
            return true;
        }

        // Sets the error fields only when the server reported success, so a server failure keeps
        // its own code and message.
        if (result.success) {
            result.errorCode = "verifyId empty"
            result.errorMessage = CommonMultiLangProvider().requestNotSuccess
        }
        result.success = false
        return false;
    }

    override fun getSecurityId(result: RiskInitVerifyResult): String {
        return result.verifiedId.toValidString()
    }

    override fun needDoubleVerify(needfinalIdentityVerify: Boolean) {
        LogUtils.i("needDoubleVerify")
    }

    override fun isNeedDoubleVerify(): Boolean {
        return false;
    }

    override fun processRequest(request: T, result: VerifyResult): Boolean {
        return true;
    }

    /**
     * Turns any action result into a generic failure with code -5000.
     */
    override fun handleActionResult(result: UapVerifyResult) {
        result.apply {
            success = false
            code = "-5000"
            msg = CommonMultiLangProvider().uapCommonErrorMsg
        }
    }

    override fun handleVerifyResult(verify: VerifyResult, result: UapVerifyResult) {
        // 1000 marks success. 3000 gives code 2000. 1003 keeps 1003 with an empty message. Any
        // other value gives -5000. Only the 1000 branch sets success.
        when (verify.result) {
            1000 -> {
                result.success = true
            }
            3000 -> {
                result.apply {
                    code = "2000"
                    msg = getVerifyMsg(verify)
                }
            }
            1003 -> {
                result.apply {
                    code = "1003"
                    msg = ""
                }
            }
            else -> {
                result.apply {
                    code = "-5000"
                    msg = getVerifyMsg(verify)
                }
            }
        }
    }

    /**
     * Uses the verifier's own message when there is one. If it is empty, 3000 gets the
     * account-block text and other codes get the generic not-success text.
     */
    private fun getVerifyMsg(verify: VerifyResult): String {
        return if (verify.message.isNullOrEmpty()) {
            if (3000 == verify.result) {
                CommonMultiLangProvider().accountBlockErrorMsg
            } else {
                CommonMultiLangProvider().requestNotSuccess
            }
        } else {
            verify.message
        }
    }

}
