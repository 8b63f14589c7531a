/*
 * Carries the fields for a PIN reset call on top of the phone fields from CheckPhoneRequest.
 * verificationType stays null until setVerificationType picks one of its two values.
 */
package my.com.dorrevia.user.rpc

class ResetPinRequest : CheckPhoneRequest() {
    var pin: String = ""
    var securityId: String = ""
    var eventLinkId: String = ""
    var verificationToken: String? = null
    var bizSecurityId: String? = null
    var verificationType: String? = null
    override fun toString(): String {
        return "ResetPinRequest(pin='$pin', securityId='$securityId', eventLinkId='$eventLinkId', verificationToken=$verificationToken, bizSecurityId=$bizSecurityId, verificationType=$verificationType)"
    }

    /**
     * Picks the after-login value when isLogin is true, else the before-login value.
     */
    fun setVerificationType(isLogin: Boolean) {
        verificationType =
            if (isLogin) "RESET_PIN_AFTER_LOGIN" else "RESET_PIN_BEFORE_LOGIN"
    }
}
