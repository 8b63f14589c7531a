package my.com.dorrevia.user

import android.content.Context

/**
 * Calls navigateToOtpVerificationForChangePhone, using empty strings for the
 * last two arguments when they are omitted.
 */
object OtpVerifyNavigationDefaults {
    /**
     * The phone code, phone, session and login ids are required here; only the security id and
     * verification token fall back to empty strings.
     */
    @JvmStatic
    fun navigateToOtpVerificationForChangePhone(
        navigator: IRegistrationOtpNavigator,
        context: Context,
        phoneCode: String,
        phone: String,
        sessionId: String,
        loginId: String,
        securityId: String = "",
        verificationToken: String = ""
    ) {
        // Every argument is passed on in the same order the navigator interface declares, so
        // changing that order there means changing this call too.
        navigator.navigateToOtpVerificationForChangePhone(
            context,
            phoneCode,
            phone,
            sessionId,
            loginId,
            securityId,
            verificationToken
        )
    }
}
