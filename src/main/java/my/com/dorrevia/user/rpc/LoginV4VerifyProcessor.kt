/*
 * Maps a verification outcome onto a UapVerifyResult for V4 login, in place of the default
 * processor's handling. Only code 1000 counts as success. Codes 1003 and 3000, and every other
 * code, set success to false, store a code string and take a message from getVerifyMsg. The
 * fallback text passed to getVerifyMsg differs by case.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.processor.DefaultVerifyProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.UapVerifyResult
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider

/**
 * 类描述：Login v4 校验
 */
class LoginV4VerifyProcessor<T : OpMpRequest, R : OpMpResult> : DefaultVerifyProcessor<T, R>() {

    override fun handleVerifyResult(verify: VerifyResult, result: UapVerifyResult) {
        // Created on every call, even though the 1000 and 1003 branches never read it.
        val provider = CommonMultiLangProvider()
        when (verify.result) {
            // Sets only success, so code and msg keep whatever values result already had.
            1000 -> result.success = true
            1003 -> {
                result.success = false
                result.code = "1003"
                // Passes an empty fallback, while the other failures fall back to localized text.
                result.msg = getVerifyMsg(verify, "")
                return

            }
            3000 -> {
                result.success = false
                result.code = "3000"
                result.msg = getVerifyMsg(verify, provider.accountBlockErrorMsg)
                return
            }
            else -> {
                result.success = false
                // For example, a result of 2000 lands here and is reported as -5000 with the
                // request-not-success text.
                result.code = "-5000"
                result.msg = getVerifyMsg(verify, provider.requestNotSuccess)
                return

            }
        }
    }
}
