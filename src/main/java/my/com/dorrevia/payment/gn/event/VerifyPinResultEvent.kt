package my.com.dorrevia.payment.gn.event

/**
 * Event that carries the outcome of a PIN check outside the F2F open flow: whether the PIN passed
 * and the token the server gave for it.
 */
class VerifyPinResultEvent(
    val success: Boolean,
    val tokenId: String?
)
