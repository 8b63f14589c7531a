/*
 * Switch-on request; the repository's switchOn overwrites sceneType and metaInfo before sending.
 */
package my.com.dorrevia.payment.wear.rpc

/**
 * describe：开通支付功能
 */

class PaymentWearSwitchOnRequest : AbsPaymentWearRequest() {
    var sceneType: String? = null
    var metaInfo: String? = null

    var businessNo: String? = null

    var verifyId: String? = null
    var eventLinkId: String? = null
}
