/*
 * Declares how a JSON passkey creation request is built from a phone number.
 */
package my.com.dorrevia.user.model.passkey.repository

interface AccountRepository {
    fun getCreatePasskeyRequest(
        callingCode: String,
        mobileNo: String,
        challenge: String,
        relyingPartyId: String
    ): String
}
