/*
 * Opens UserOtpVerificationActivity for registration, OTP challenge, account retrieval, phone
 * change, forgotten PIN and risk flows. Each entry builds a string map holding INTENT_PURPOSE,
 * PHONE_CODE, PHONE_NUMBER and any keys specific to its flow, then passes it to
 * navigateToOtpVerifyWithMap. That method normally sends the OTP request first and opens the
 * screen from the callback, adding TOKEN_ID. When isOtpVerificationLogicSyncContingency is set, it
 * opens the screen at once without a token. Every map entry becomes a string extra under the same
 * key.
 */
package my.com.dorrevia.user.router

import android.content.Context
import my.com.dorrevia.common.aliservice.amcs.isOtpVerificationLogicSyncContingency
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.user.IRegistrationOtpNavigator
import my.com.dorrevia.user.view.UserOtpVerificationActivity
import my.com.dorrevia.user.view.UserOtpVerificationActivityDelegate

class UserOtpVerifyNavigator : IRegistrationOtpNavigator {
    override fun navigateToOtpVerificationForRegistration(
        context: Context,
        phoneCode: String,
        phone: String
    ) {
        val map = hashMapOf(
            "INTENT_PURPOSE" to "INTENT_REGISTRATION",
            "PHONE_CODE" to phoneCode,
            "PHONE_NUMBER" to phone
        )
        navigateToOtpVerifyWithMap(context, map)
    }

    /**
     * The branches differ in when the OTP request is sent: here it goes out before navigation,
     * while the contingency branch starts the screen with no TOKEN_ID extra.
     */
    override fun navigateToOtpVerifyWithMap(
        context: Context,
        map: Map<String, String>
    ) {
        if (!isOtpVerificationLogicSyncContingency) {
            // Navigation happens inside the callback, so the screen starts only once the delegate
            // supplies tokenId.
            UserOtpVerificationActivityDelegate(context).sendOtpRequest(
                map
            ) { tokenId ->
                context.navigateTo(UserOtpVerificationActivity::class.java) {
                    for (loopMap in map.entries) {
                        it.putExtra(loopMap.key, loopMap.value)
                    }
                    // TOKEN_ID is written after the map entries, so it replaces any TOKEN_ID key
                    // the map might carry.
                    it.putExtra("TOKEN_ID", tokenId)
                }
            }
        } else {
            context.navigateTo(UserOtpVerificationActivity::class.java) {
                for (loopMap in map.entries) {
                    it.putExtra(loopMap.key, loopMap.value)
                }
            }
        }
    }

    /**
     * OTP_TYPE is the only key this flow adds to the shared three.
     */
    override fun navigateToOtpVerificationForOtpChallenge(
        context: Context,
        phoneCode: String,
        phone: String,
        otpType: String
    ) {
        val map = hashMapOf(
            "INTENT_PURPOSE" to "INTENT_OTP_CHALLENGE",
            "PHONE_CODE" to phoneCode,
            "PHONE_NUMBER" to phone,
            "OTP_TYPE" to otpType,
        )
        navigateToOtpVerifyWithMap(context, map)
    }

    override fun navigateToOtpVerificationForAccountRetrieve(
        context: Context,
        phoneCode: String,
        phone: String
    ) {
        val map = hashMapOf(
            "INTENT_PURPOSE" to "INTENT_ACCOUNT_RETRIEVE",
            "PHONE_CODE" to phoneCode,
            "PHONE_NUMBER" to phone,
        )
        navigateToOtpVerifyWithMap(context, map)
    }

    override fun navigateToOtpVerificationForChangePhone(
        context: Context,
        phoneCode: String,
        phone: String,
        sessionId: String,
        loginId: String,
        securityId: String,
        verificationToken: String
    ) {
        // These four phone-change keys match the ones RegistrationMobileNavigator.navigateByMap
        // reads for INTENT_CHANGE_PHONE_NO.
        val map = hashMapOf(
            "INTENT_PURPOSE" to "INTENT_CHANGE_PHONE_NO",
            "PHONE_CODE" to phoneCode,
            "PHONE_NUMBER" to phone,
            "SESSION_ID" to sessionId,
            "LOGIN_ID" to loginId,
            "SECURITY_ID" to securityId,
            "VERIFICATION_TOKEN" to verificationToken
        )
        navigateToOtpVerifyWithMap(context, map)
    }

    override fun navigateToOtpVerificationForForgetPin(
        context: Context,
        phoneCode: String,
        phone: String
    ) {
        val map = hashMapOf(
            "INTENT_PURPOSE" to "INTENT_FORGOT_PIN",
            "PHONE_CODE" to phoneCode,
            "PHONE_NUMBER" to phone
        )
        navigateToOtpVerifyWithMap(context, map)
    }

    override fun navigateToOtpVerificationForRisk(
        context: Context,
        phoneCode: String,
        phone: String
    ) {
        // The key order differs from the other entries, which has no effect because the map is
        // only iterated to copy extras.
        val map = hashMapOf(
            "PHONE_CODE" to phoneCode,
            "PHONE_NUMBER" to phone,
            "INTENT_PURPOSE" to "INTENT_RISK_CHALLENGE"
        )
        navigateToOtpVerifyWithMap(context, map)
    }
}
