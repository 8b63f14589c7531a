/*
 * Declares what a recovery-verification controller offers its screen: a state flow, setting up a
 * request, saving and restoring that request, and the start, consent and retry actions. Its
 * companion adds helpers that decide from a status code whether recovery can be offered.
 */
package my.com.dorrevia.user.viewmodel

import android.content.Context
import android.os.Bundle

import kotlinx.coroutines.flow.StateFlow

import my.com.dorrevia.common.aliservice.amcs.EmailOtpRecoveryAmcsCenter
import my.com.dorrevia.user.rpc.RecoverVerifyRequest

interface IAccountRecoverVerifyController {

    companion object {
        /**
         * True for five codes. For example, RECOVERY_ALLOWED_FROM_RETRIEVE passes here, while
         * UNABLE_RECOVER_REGISTRATION and RECOVERY_ALLOWED_FROM_REGISTRATION do not.
         */
        fun canProceedForRetrieval(statusCode: String): Boolean {
            return when (statusCode) {
                RECOVERY_ALLOWED_FROM_RETRIEVE,
                NON_EKYC,
                ENROLL_WITH_CONSENT,
                INELIGIBLE_AUTO_ENROLL,
                ENROLL_WITHOUT_CONSENT -> true

                else -> false
            }
        }

        /**
         * The registration counterpart: it accepts RECOVERY_ALLOWED_FROM_REGISTRATION and
         * UNABLE_RECOVER_REGISTRATION, but not RECOVERY_ALLOWED_FROM_RETRIEVE or
         * INELIGIBLE_AUTO_ENROLL.
         */
        fun showRecoverBtnForRegistration(statusCode: String, mobileNumber: String): Boolean {
            val default = when (statusCode) {
                RECOVERY_ALLOWED_FROM_REGISTRATION,
                ENROLL_WITH_CONSENT,
                ENROLL_WITHOUT_CONSENT,
                NON_EKYC,
                UNABLE_RECOVER_REGISTRATION -> true

                else -> false
            }
            if (statusCode == NON_EKYC
                && EmailOtpRecoveryAmcsCenter.isEmailAccountRecoveryForNonEkycEnabled(mobileNumber)
            ) {
                return true
            }
            return default
        }

        const val RECOVERY_ALLOWED_FROM_REGISTRATION = "AA04"
        const val ENROLL_WITH_CONSENT = "AA02"
        const val ENROLL_WITHOUT_CONSENT = "AA05"
        const val NON_EKYC = "AA01"
        const val RECOVERY_ALLOWED_FROM_RETRIEVE = "00"
        const val INELIGIBLE_AUTO_ENROLL = "AA03"
        const val UNABLE_RECOVER_REGISTRATION = "18"
    }


    val verifyFlow: StateFlow<VerifyState>

    fun initRequest(recoverVerifyRequest: RecoverVerifyRequest)

    fun onSaveInstanceState(outState: Bundle)

    fun onRestoreInstanceState(savedInstanceState: Bundle): Boolean

    fun startVerify(context: Context)

    fun onUserConsentEnroll(context: Context)

    fun onFaceVerificationRetry(context: Context)
}
