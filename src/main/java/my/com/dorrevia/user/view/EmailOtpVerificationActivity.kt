package my.com.dorrevia.user.view

import dagger.hilt.android.AndroidEntryPoint

/**
 * The e-mail OTP step of account recovery, opened with the account info and the recover request.
 * Its screen code is not in the tree; this holds what the code around it injects and calls.
 */
@AndroidEntryPoint
class EmailOtpVerificationActivity : Hilt_EmailOtpVerificationActivity() {
}
