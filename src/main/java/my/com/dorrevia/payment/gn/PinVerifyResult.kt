package my.com.dorrevia.payment.gn

/**
 * Outcome of a PIN check in the F2F open flow: whether the PIN passed, the token the server gave
 * for it and the server's message (both empty when there is none).
 */
class PinVerifyResult(
    val success: Boolean,
    val tokenId: String,
    val message: String
)
