/*
 * Forwards a change-phone navigation request unchanged to the given IRegistrationMobileNavigator,
 * so Kotlin callers can leave out the four trailing mobile-number strings.
 */
package my.com.dorrevia.user

import android.content.Context

/**
 * Calls navigateToChangePhone, using empty strings for omitted trailing arguments.
 */
object ChangePhoneNavigationDefaults {
    @JvmStatic
    fun navigateToChangePhone(
        navigator: IRegistrationMobileNavigator,
        context: Context,
        mobileNoCode: String,
        mobileNoNumber: String,
        mobileNoFull: String = "",
        mobilePromotionNumber: String = "",
        displayMobileNumber: String = "",
        maskedMobileNumber: String = ""
    ) {
        // Arguments pass through in declared order, and all are Strings, so swapping two would
        // still compile.
        navigator.navigateToChangePhone(
            context,
            mobileNoCode,
            mobileNoNumber,
            mobileNoFull,
            mobilePromotionNumber,
            displayMobileNumber,
            maskedMobileNumber
        )
    }
}
