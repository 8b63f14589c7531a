/*
 * Init-verify request that adds mobile and account numbers; mfaType defaults to EMAIL_OTP.
 */
package my.com.dorrevia.user.rpc

class RiskInitVerifyRequestOffline : RiskInitVerifyRequest() {

    var mobileNo: String? = null
    var accountNo: String? = null
    var mfaType: String = "EMAIL_OTP"

}
