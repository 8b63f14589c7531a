package my.com.dorrevia.common.aliservice.verifier.product.eotp

/**
 * The data of the email OTP step: where the code went, how long until it may be sent again, and
 * the token the entered code is verified against.
 */
class EotpDataBean {
    var maskedEmail: String? = null

    var emailOtpCountDownTime: String? = null

    var mfaTokenId: String? = null
}
