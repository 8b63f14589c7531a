/*
 * Runs one androidx BiometricPrompt session and reports how it ends as a BiometricPromptEvent on
 * an EventBus. startBiometricPrompt picks a cipher and a prompt configuration from the mode
 * string, wires the three callbacks through BiometricPromptUtils, and starts authentication.
 * Rejected attempts only bump a counter. That count is copied into the cancelled, failed or
 * success event that is finally posted.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.event.BiometricPromptEvent
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.event.BiometricPromptResult
import org.greenrobot.eventbus.EventBus

@RequiresApi(Build.VERSION_CODES.M)
class BiometricPromptHelper(
    private val activityContext: AppCompatActivity,
    private val intentMode: String,
    private val intentKeystoreSecretkeyName: String = "",
    private val intentInitializationVector: ByteArray? = null,
    private val eventBus: EventBus = EventBus.getDefault(),
) {

    /**
     * Counts onAuthFailed calls for this helper instance and is never reset. The current value
     * goes into every posted event, so a success after two rejected fingerprints carries
     * incorrectAttempt = 2.
     */
    private var numOfIncorrectAttempt = 0

    internal fun onAuthError(errCode: Int, errMessage: CharSequence) {
        // User cancel and the negative button both map to AuthenticationCancelled, and every other
        // error code maps to AuthenticationFailed. In both cases the code is sent as a string.
        if (errCode == BiometricPrompt.ERROR_USER_CANCELED || errCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            val result = BiometricPromptEvent().apply {
                result = BiometricPromptResult.AuthenticationCancelled
                errorCode = errCode.toString()
                errorMessage = errMessage.toString()
                incorrectAttempt = numOfIncorrectAttempt
            }
            eventBus.post(result)
        } else {
            val result = BiometricPromptEvent().apply {
                result = BiometricPromptResult.AuthenticationFailed
                errorCode = errCode.toString()
                errorMessage = errMessage.toString()
                incorrectAttempt = numOfIncorrectAttempt
            }
            eventBus.post(result)
        }
    }

    /**
     * Posts nothing, because BiometricPrompt keeps the prompt open after an unrecognised
     * biometric. The session only ends through onAuthError or onAuthSuccess.
     */
    internal fun onAuthFailed() {
        numOfIncorrectAttempt++
    }

    internal fun onAuthSuccess(authResult: BiometricPrompt.AuthenticationResult) {
        val success = BiometricPromptEvent().apply {
            this.result = BiometricPromptResult.AuthenticationSuccess
            // update cipher with cryptoObject
            cipher = authResult.cryptoObject?.cipher
            incorrectAttempt = numOfIncorrectAttempt
        }
        eventBus.post(success)
    }

    fun startBiometricPrompt(): BiometricPrompt {
        val cipher = when (intentMode) {
            // The IV must be non-null in decryption mode, or the !! throws before any prompt is
            // shown.
            MODE_DECRYPTION -> CryptographyManager.getInitializedCipherForDecryption(
                intentKeystoreSecretkeyName, intentInitializationVector!!
            )
            MODE_ENCRYPTION -> CryptographyManager.getInitializedCipherForEncryption(
                intentKeystoreSecretkeyName
            )
            else -> null
        }

        // Only non-crypto mode allows a device-credential fallback. The crypto modes restrict the
        // prompt to strong biometrics, which androidx requires when a CryptoObject is passed.
        val promptInfo = when (intentMode) {
            MODE_NON_CRYPTO ->
                //Only can be invoked on ANDROID.M and above
                BiometricPromptUtils.createPromptInfoWithDeviceCredentialFallback()
            else -> BiometricPromptUtils.createPromptInfoWithBiometricOnly()
        }

        val biometricPrompt = BiometricPromptUtils.createBiometricPrompt(
            activityContext,
            ::onAuthError,
            ::onAuthFailed,
            ::onAuthSuccess
        )
        when (intentMode) {
            // For any mode string other than the three constants, cipher is null. In that case
            // authenticate is never called, the returned prompt is not shown, and no event is
            // posted.
            MODE_NON_CRYPTO -> biometricPrompt.authenticate(promptInfo)
            else -> cipher?.let { biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(it)) }
        }
        return biometricPrompt
    }
}
