/*
 * eKYC recovery request: it fixes mfaType to REMOTE_FACE and the recovery type to EKYC, and adds
 * bizSecurityId and metaInfo. Unlike the non-eKYC variant, accessCode has no default.
 */
package my.com.dorrevia.user.rpc

class AccountRecoveryRequestForEkyc(
    userId: String,
    mobileNumber: String,
    mobileCountryCode: String,
    idType: String,
    idNumber: String,
    amendmentId: String,
    val bizSecurityId: String,
    val metaInfo: String,
    accessCode: String?
) :
    AccountRecoveryRequest(
        userId,
        mobileNumber,
        mobileCountryCode,
        idType,
        idNumber,
        amendmentId,
        "REMOTE_FACE",
        "EKYC",
        accessCode = accessCode)
