/*
 * Non-eKYC recovery request: it fixes mfaType to EMAIL_OTP and the recovery type to NON_EKYC, adds
 * fullEmail and mfaTokenId, and lets accessCode default to null.
 */
package my.com.dorrevia.user.rpc

class AccountRecoveryRequestForNonEkyc(
    userId: String,
    mobileNumber: String,
    mobileCountryCode: String,
    idType: String,
    idNumber: String,
    amendmentId: String,
    val fullEmail: String,
    val mfaTokenId: String,
    accessCode: String? = null
) :
    AccountRecoveryRequest(
        userId,
        mobileNumber,
        mobileCountryCode,
        idType,
        idNumber,
        amendmentId,
        "EMAIL_OTP",
        "NON_EKYC",
        accessCode = accessCode)
