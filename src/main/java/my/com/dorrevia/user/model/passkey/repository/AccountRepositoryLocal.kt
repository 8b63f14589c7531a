/*
 * Builds a passkey creation request on the device, with no remote call, by filling a
 * CreatePasskeyRequest from the calling code, mobile number, challenge and relying party id, then
 * turning it into a JSON string with the injected Gson.
 */
package my.com.dorrevia.user.model.passkey.repository

import com.google.gson.Gson
import javax.inject.Inject
import my.com.dorrevia.common.util.PasskeyUtils
import my.com.dorrevia.user.model.passkey.model.CreatePasskeyRequest

class AccountRepositoryLocal @Inject constructor(
    private val gson: Gson
) : AccountRepository {
    /**
     * Nothing here checks or caches the inputs, so the same arguments always give the same JSON
     * and blank values go straight into it.
     */
    override fun getCreatePasskeyRequest(
        callingCode: String,
        mobileNo: String,
        challenge: String,
        relyingPartyId: String
    ): String {
        // The user id joins the two parts with a hyphen before encoding, but name and displayName
        // join them directly: "60" and "123" give an id encoded from "60-123" and a name of
        // "60123". WebAuthn counts the timeout in milliseconds, so 1800000 allows 30 minutes.
        return gson.toJson(
            CreatePasskeyRequest(
                challenge = challenge,
                rp = CreatePasskeyRequest.Rp(
                    name = "TNG eWallet",
                    id = relyingPartyId
                ),
                user = CreatePasskeyRequest.User(
                    id = PasskeyUtils.run { "$callingCode-$mobileNo".b64Encode() },
                    name = "$callingCode$mobileNo",
                    displayName = "$callingCode$mobileNo"
                ),
                pubKeyCredParams = listOf(
                    CreatePasskeyRequest.PubKeyCredParams(
                        type = "public-key",
                        alg = -7
                    ),
                    CreatePasskeyRequest.PubKeyCredParams(
                        type = "public-key",
                        alg = -257
                    )
                ),
                timeout = 1800000,
                attestation = "none",
                excludeCredentials = emptyList(),
                authenticatorSelection = CreatePasskeyRequest.AuthenticatorSelection(
                    authenticatorAttachment = "platform",
                    requireResidentKey = false,
                    residentKey = "required",
                    userVerification = "required"
                )
            )
        )
    }

}
