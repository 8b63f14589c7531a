/*
 * Passkey flow states: create or get success with their data, a creation error wrapping a
 * CredentialException, and a stateless Loading singleton.
 */
package my.com.dorrevia.user.viewmodel.state

import my.com.dorrevia.user.model.passkey.model.GetPasskeyResponseData
import my.com.dorrevia.user.model.passkey.model.PasskeyData

sealed class PasskeyGetState {
    data class CreatePasskeySuccess(
        val userData: PasskeyData,
    ) : PasskeyGetState()

    data class GetPasskeySuccess(val response: GetPasskeyResponseData) : PasskeyGetState()

    data class CreatePasskeyError(val credentialException: CredentialException) : PasskeyGetState()
    object Loading : PasskeyGetState()
}
