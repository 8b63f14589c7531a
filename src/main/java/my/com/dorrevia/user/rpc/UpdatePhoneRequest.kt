/*
 * Extends CheckPhoneRequest with the login, security and verification fields needed to update a
 * phone number.
 */
package my.com.dorrevia.user.rpc

class UpdatePhoneRequest : CheckPhoneRequest() {
    var loginId: String = ""
    var bizSecurityId: String? = ""
    var verificationToken: String? = ""
    var businessScenario: String = "Enter OTP"
}
