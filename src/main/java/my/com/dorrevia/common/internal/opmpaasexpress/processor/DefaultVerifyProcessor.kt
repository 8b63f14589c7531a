/*
 * Decides whether an OpMp result needs risk verification, prepares the retried request and turns
 * the verifier's outcome into a UapVerifyResult for an optional listener. Only MP_CONVENTIONAL
 * requests answered with status RC need verification. The securityId field links the steps:
 * needVerify clears it, getSecurityId copies it from the result, and processRequest adds it to the
 * body. They must therefore run in that order on one instance.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpNetWorkType
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString

open class DefaultVerifyProcessor<T : OpMpRequest, R : OpMpResult>(private var resultListener: ((UapVerifyResult) -> Unit)? = null) :
    VerifyProcessor<T, R> {

    private var securityId: String? = null
    /**
     * Starts true; needDoubleVerify changes it and isNeedDoubleVerify reports it.
     */
    private var doubleVerify = true

    @Throws(Exception::class)
    fun dealRiskData(request: T, verifyResult: VerifyResult): String {
        // The body must be a JSON object and is decoded to a string map. For example,
        // {"amount":"10"} with securityId S and eventLinkId E gains "securityId":"S" and
        // "eventLinkId":"E" beside amount. A null body throws.
        val toRequestMap: MutableMap<String, String> = fromJson(request.requestBody!!, HashMap::class.java) as HashMap<String, String>
        toRequestMap["securityId"] = toValidString(securityId)
        toRequestMap["eventLinkId"] = toValidString(request.eventLinkId)
        return toJson(toRequestMap)
    }

    override fun getSecurityId(request: T, result: R): String {
        securityId = result.securityId
        return toValidString(securityId)
    }

    protected fun getVerifyMsg(verify: VerifyResult, default: String): String {
        return verify.message ?: default
    }

    override fun handleActionResult(result: UapVerifyResult) {
        // Always reports failure with code -5000 and the generic error text, whatever the incoming
        // result held.
        result.success = false
        result.code = "-5000"
        result.msg = CommonMultiLangProvider().uapCommonErrorMsg
        resultListener?.invoke(result)

    }

    override fun handleVerifyResult(verify: VerifyResult, result: UapVerifyResult) {
        val provider = CommonMultiLangProvider()
        // 1000 only sets success and leaves code and msg untouched. 3000 becomes code 28 and 1003
        // stays 1003, and any other value becomes -5000. Each uses the verifier's message when
        // present, else its fallback; for example, 3000 with no message yields code 28 with the
        // account-blocked text, and 1003 falls back to an empty message.
        when (verify.result) {
            1000 -> result.success = true
            3000 -> {
                result.code = "28"
                result.msg = getVerifyMsg(
                    verify,
                    provider.accountBlockErrorMsg
                )
            }
            1003 -> {
                result.code = "1003"
                result.msg = getVerifyMsg(
                    verify,
                    ""
                )
            }
            else -> {
                result.code = "-5000"
                result.msg = getVerifyMsg(
                    verify,
                    provider.uapCommonErrorMsg
                )
            }
        }
        resultListener?.invoke(result)
    }

    override fun isNeedDoubleVerify(): Boolean {
        return doubleVerify
    }

    override fun needDoubleVerify(doubleVerify: Boolean) {
        this.doubleVerify = doubleVerify
    }

    // 清空 securityId
    override fun needVerify(request: T, result: R): Boolean {
        securityId = null

        return when (request.apiType) {
            OpMpNetWorkType.MP_CONVENTIONAL -> {
                // RC 表示需要风控验证
                result.statusCode == "RC"
            }
            else -> {
                false
            }
        }
    }

    override fun processRequest(request: T, verifyResult: VerifyResult) {
        LogUtils.i("DefaultVerifyProcessor processRequest =  $verifyResult")
        // Copied to a local so the null check covers the uses below. Without a securityId the
        // request is left unchanged and only an error is logged.
        val securityId = this.securityId
        if (securityId != null) {
            request.securityId = securityId
            request.requestBody = dealRiskData(request, verifyResult)
            LogUtils.i("DefaultVerifyProcessor processRequest =  " + request.requestBody)
        } else {
            LogUtils.e(OpMpException("-5000", "VerifyId is null"), true)
        }
    }

}
