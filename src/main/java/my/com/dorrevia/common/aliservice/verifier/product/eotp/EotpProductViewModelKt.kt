/*
 * Holds the verifyCode strings the view model compares against: SUCCESS for a sent OTP, and
 * VERIFY_ERROR_MSG_1 to _3 for the number of remaining attempts.
 */
@file:JvmName("EotpProductViewModelKt")

package my.com.dorrevia.common.aliservice.verifier.product.eotp

internal const val CODE_SUCCESS = "SUCCESS"
internal const val CODE_EMAIL_INVALID = "AE15115999000917"
internal const val CODE_EMAIL_TAKEN = "AE15115999000926"
internal const val CODE_EXCEED_DAILY_SEND_LIMIT = "AE15115999000927"
internal const val CODE_OTP_INVALID_REMAIN_1 = "VERIFY_ERROR_MSG_1"
internal const val CODE_OTP_INVALID_REMAIN_2 = "VERIFY_ERROR_MSG_2"
internal const val CODE_OTP_INVALID_REMAIN_3 = "VERIFY_ERROR_MSG_3"
internal const val CODE_OTP_EXPIRED = "AE15115999000308"
