/*
 * Builds phone-based risk sync requests through two factory methods, one for the forgotten PIN
 * flow and one for the forgotten security question flow.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter

class RiskSyncRequest : CheckPhoneRequest() {

    var scene: String? = ""

    var bizSecurityId: String? = null

    companion object {
        /**
         * 忘记PIN场景的请求
         */
        fun getRequestByForgetPin(
            code: String,
            phone: String,
            bizSecurityId: String? = null
        ): RiskSyncRequest {
            val riskSyncRequest = RiskSyncRequest()
            riskSyncRequest.scene = "FORGOT_PIN"
            riskSyncRequest.mobileCountryCode = code
            riskSyncRequest.mobileNumber = phone
            // bizSecurityId is attached only when the forgot-PIN switch in
            // HighRiskTransactionAmcsCenter is open. Otherwise it stays null even when passed.
            if (HighRiskTransactionAmcsCenter.isForgotPinOpen()) {
                riskSyncRequest.bizSecurityId = bizSecurityId
            }
            return riskSyncRequest
        }

        /**
         * 忘记SQA场景的请求
         */
        fun getRequestByForgetSqa(code: String, phone: String): RiskSyncRequest {
            // Never sets bizSecurityId, so it stays null.
            val riskSyncRequest = RiskSyncRequest()
            riskSyncRequest.scene = "FORGOT_SQA"
            riskSyncRequest.mobileCountryCode = code
            riskSyncRequest.mobileNumber = phone
            return riskSyncRequest
        }
    }

}
