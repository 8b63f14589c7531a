/*
 * Holds the result of an authorization-code request: the code, its expiry, redirect target, state
 * and any risk-verification steps.
 */
package my.com.dorrevia.ewallet.alipay.authentication.response

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcResult

class AcApplyAuthCodeResponse : RpcResult(), Serializable {
    var authCode: String? = null
    var riskVerificationInfo: List<RiskVerificationInfoBean>? = null
    /**
     * Defaults to 0 when the response carries no expiry.
     */
    var authCodeExpiryTime: Long = 0L
    var redirectUri: String? = null
    var state: String? = null

    class RiskVerificationInfoBean : Serializable {
        var verificationMethod: String? = null
        /**
         * Defaults to 0 when no priority is given.
         */
        var priority = 0
    }
}
