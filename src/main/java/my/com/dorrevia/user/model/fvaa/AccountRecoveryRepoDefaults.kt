package my.com.dorrevia.user.model.fvaa

import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.user.rpc.EmailOtpGenerationResult
import my.com.dorrevia.user.rpc.EmailOtpVerificationResult

/**
 * Email OTP generation for an account with the repository's default network handling
 * (weak connection, rate limit and unknown server error processors).
 */
fun generateEmailOtpDefaults(
    repository: IAccountRecoveryRepo,
    accountId: String,
    phone: String,
    countryCode: String
): Flow<EmailOtpGenerationResult> =
    repository.generateEmailOtp(userId = accountId, mobileNo = phone, countryCode = countryCode)

/**
 * Email OTP verification against the token of an earlier generation, with the repository's
 * default network handling.
 */
fun verifyEmailOtpDefaults(
    repository: IAccountRecoveryRepo,
    mfaTokenId: String,
    accountId: String,
    phone: String,
    countryCode: String,
    otpInput: String
): Flow<EmailOtpVerificationResult> =
    repository.verifyEmailOtp(
        mfaTokenId = mfaTokenId,
        userId = accountId,
        mobileNo = phone,
        countryCode = countryCode,
        otpCode = otpInput
    )
