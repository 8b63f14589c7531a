/*
 * Runs one passkey sign-in. It logs a start event, marks the login status as loading, builds a
 * request from the challenge and relying party id, and asks the view model for a credential
 * response. On success it publishes the id and assertion fields as a success state. Any failure is
 * first reported to monitoring and then mapped to an error state.
 */
package my.com.dorrevia.user.viewmodel

import android.app.Activity
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.exceptions.GetCredentialException
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.user.model.passkey.model.GetPasskeyResponseData
import my.com.dorrevia.user.model.passkey.model.PasskeyData
import my.com.dorrevia.user.viewmodel.state.CredentialException
import my.com.dorrevia.user.viewmodel.state.PasskeyGetState

class LoginPasskeyAction(
    private val activity: Activity,
    private val viewModel: PasskeyViewModel,
    private val challenge: String,
    private val relyingPartyId: String
) {

    suspend operator fun invoke() {
        EventTrack.behaviour(
            EventReportItem(
                activity,
                "TNGAPP_PASSKEY_GET_START",
                "passkey"
            )
        )
        // The status is set before the request is built, so it shows loading even if building the
        // request throws.
        viewModel._loginPasskeyStatus.value = PasskeyGetState.Loading
        try {
            val passkeyRequest = viewModel.getLoginPasskeyRequest(
                challenge = challenge,
                relyingPartyId = relyingPartyId,
                excludeCredentialIdsList = emptyList()
            )
            val passkeyOption = GetPublicKeyCredentialOption(passkeyRequest)
            // The cast assumes the response is GetPasskeyResponseData. Any other type throws here
            // and lands in the catch below as an auth failure.
            val passkeyResponse =
                viewModel.getCredentialResponse(activity, passkeyOption) as GetPasskeyResponseData
            viewModel._loginPasskeyStatus.value = PasskeyGetState.CreatePasskeySuccess(
                PasskeyData(
                    id = passkeyResponse.id,
                    clientDataJSON = passkeyResponse.response.clientDataJSON,
                    authenticatorData = passkeyResponse.response.authenticatorData,
                    signature = passkeyResponse.response.signature,
                    userHandle = passkeyResponse.response.userHandle
                )
            )

        } catch (e: Throwable) {
            viewModel.monitorGetPasskeyError(e)
            // GetCredentialException errors are mapped by the view model itself, while every other
            // throwable becomes CredentialAuthFailedException.
            if (e is GetCredentialException){
                viewModel.handleGetCredentialException(e)
            }else{
                viewModel._loginPasskeyStatus.value =
                    PasskeyGetState.CreatePasskeyError(CredentialException.CredentialAuthFailedException)
            }
        }
    }
}
