package my.com.dorrevia.user

import android.content.Context

/**
 * Calls navigateToOtpVerificationForChangePhone, using empty strings for the
 * last two arguments when they are omitted.
 */
object OtpVerifyNavigationDefaults {
    /**
     * The code, number and full number are required here; only the promotion and display numbers
     * fall back to empty strings.
     */
    @JvmStatic
    fun navigateToOtpVerificationForChangePhone(
        navigator: IRegistrationOtpNavigator,
        context: Context,
        parameter: String,
        mobileNoCode: String,
        mobileNoNumber: String,
        mobileNoFull: String,
        mobilePromotionNumber: String = "",
        displayMobileNumber: String = ""
    ) {
        // Every argument is passed on in the same order the navigator interface declares, so
        // changing that order there means changing this call too.
        navigator.navigateToOtpVerificationForChangePhone(
            context,
            parameter,
            mobileNoCode,
            mobileNoNumber,
            mobileNoFull,
            mobilePromotionNumber,
            displayMobileNumber
        )
    }
}
