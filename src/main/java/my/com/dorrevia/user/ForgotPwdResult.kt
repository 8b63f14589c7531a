/*
 * Mutable holder of phone code, phone number, security ID and event link ID, none nullable.
 */
package my.com.dorrevia.user

class ForgotPwdResult(
    var phoneCode: String,
    var phoneNumber: String,
    var securityId: String,
    var eventLinkId: String
)
