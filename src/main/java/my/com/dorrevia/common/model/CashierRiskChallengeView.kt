/*
 * Holds a risk check's result and verification data, and answers whether that result means accept,
 * reject or verify.
 */
package my.com.dorrevia.common.model

import java.io.Serializable

class CashierRiskChallengeView : Serializable{
    /**
     * 风险检测返回 - accept、reject、验证
     */
    var result : String? = null
    /**
     * 风险检测返回 - 安全验证的类型：menu,otpSms,pin,sqa,registerId
     */
    var verificationMethod : String? = null
    /**
     * 风险检测返回 - 验证需要的id
     */
    var securityId : String? = null

    /**
     * 风控流水号
     */
    var eventLinkId : String? = null

    /**
     * Both conditions must hold. For example, result "VERIFICATION" with securityId "" or null
     * gives false, because there is nothing to verify against.
     */
    fun needVerification() = result == RESULT_VERIFICATION && !securityId.isNullOrBlank()

    /**
     * Comparisons are exact and case-sensitive, so "reject" does not match "REJECT".
     */
    fun isRiskReject() = RESULT_REJECT == result

    fun isSuccess() = RESULT_ACCEPT == result

    companion object {
        const val RESULT_ACCEPT = "ACCEPT"
        const val RESULT_REJECT = "REJECT"
        const val RESULT_VERIFICATION = "VERIFICATION"

        const val VERIFICATION_METHOD_MENU = "MENU"
        const val VERIFICATION_METHOD_OTP_SMS = "otpSms"
        const val VERIFICATION_METHOD_PIN = "pin"
        const val VERIFICATION_METHOD_SQA = "sqa"
        const val VERIFICATION_METHOD_REGISTER_ID = "registerId"
    }
}
