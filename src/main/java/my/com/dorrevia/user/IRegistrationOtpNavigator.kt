/*
 * Declares a singleton contract for opening OTP verification screens, one method per flow:
 * registration, forgotten PIN, phone change, risk, account retrieval and OTP challenge. Most
 * methods take a Context plus phone code and number. The change-phone flow also carries session,
 * login and security ids, and the map variant takes arbitrary string pairs instead.
 */
package my.com.dorrevia.user

import android.content.Context
import my.com.dorrevia.common.component.ISingleton

interface IRegistrationOtpNavigator: ISingleton {

    fun navigateToOtpVerificationForRegistration(context : Context, phoneCode: String, phone: String)

    fun navigateToOtpVerificationForForgetPin(context : Context, phoneCode: String, phone: String)

    /**
     * verificationToken has a default, so callers may omit it.
     */
    fun navigateToOtpVerificationForChangePhone(
        context : Context, phoneCode: String,
        phone: String, sessionId: String, loginId: String,
        securityId: String, verificationToken: String = ""
    )

    fun navigateToOtpVerifyWithMap(context: Context,map: Map<String,String>)

    fun navigateToOtpVerificationForRisk(context : Context, phoneCode: String, phone: String)

    fun navigateToOtpVerificationForAccountRetrieve(context: Context, phoneCode: String, phone: String)

    /**
     * otpType is passed as a plain string, which can be carried under the OTP_TYPE key below.
     */
    fun navigateToOtpVerificationForOtpChallenge(context: Context, phoneCode: String, phone: String, otpType: String)

    companion object {
        // Each constant's value equals its own name.
        const val INTENT_OTP_CHALLENGE = "INTENT_OTP_CHALLENGE"
        const val OTP_TYPE = "OTP_TYPE"
    }
}
