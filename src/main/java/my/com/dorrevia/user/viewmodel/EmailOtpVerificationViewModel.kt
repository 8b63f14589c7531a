package my.com.dorrevia.user.viewmodel

/**
 * Server result codes that the email OTP verification handles separately.
 */
private const val EXPIRED = "AE15115999000308"
private const val TOO_MANY_ATTEMPTS = "AE15115999000922"
private const val UNMATCHED = "AE15115999000923"
private const val EMAIL_TAKEN = "AE15115999000926"
private const val EXCEED_DAILY_COUNT = "AE15115999000927"
private const val EMAIL_INVALID = "AE15115999000917"
