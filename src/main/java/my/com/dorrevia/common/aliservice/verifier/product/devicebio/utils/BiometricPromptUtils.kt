/*
 * Builds the BiometricPrompt and the PromptInfo variants that BiometricPromptHelper uses.
 * createBiometricPrompt turns three plain function parameters into an AuthenticationCallback whose
 * events run on the activity's main executor. The two PromptInfo builders share a localized title
 * and skip explicit confirmation. They differ in whether a device PIN, pattern or password may
 * replace biometrics.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.multilang.BiometricPromptI18n
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils

object BiometricPromptUtils {

    /**
     * Created on first use and then shared by every prompt built through this object.
     */
    private val i18n: BiometricPromptI18n by lazy { BiometricPromptI18n() }

    fun createBiometricPrompt(
        activity: AppCompatActivity,
        onAuthError: (errCode: Int, errString: CharSequence) -> Unit,
        onAuthFailed: () -> Unit,
        onAuthSuccess: (result: BiometricPrompt.AuthenticationResult) -> Unit,
    ): BiometricPrompt {
        // The main executor delivers callbacks on the UI thread, so the handlers can post events
        // or touch views directly.
        val executor = ContextCompat.getMainExecutor(activity)

        return getBiometricPromptInstance(
            activity,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Each override calls super and then forwards the same arguments unchanged to the
                // matching function parameter.
                override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errCode, errString)
                    onAuthError(errCode, errString)
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    onAuthFailed()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    onAuthSuccess(result)
                }
            }
        )
    }

    /**
     * A negative button is required here because device credential is not allowed. Its text is
     * what later arrives as ERROR_NEGATIVE_BUTTON in onAuthError.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun createPromptInfoWithBiometricOnly(): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(i18n.getTitle())
            .setConfirmationRequired(false)
            .setNegativeButtonText(i18n.getCancelBtn())
            .setAllowedAuthenticators(BIOMETRIC_STRONG).build()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun createPromptInfoWithDeviceCredentialFallback(): BiometricPrompt.PromptInfo {
        // No negative button is set, since androidx rejects one when device credential is allowed;
        // the credential screen acts as the fallback.
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(i18n.getTitle())
            .setConfirmationRequired(false)
            .apply {
                // On API 30 and above, the combined authenticator flags are used. Below 30,
                // androidx does not support BIOMETRIC_STRONG together with DEVICE_CREDENTIAL, so
                // the older setDeviceCredentialAllowed flag is used instead.
                if (TngPackageUtils.getSDKVersionNumber() >= 30) {
                    setAllowedAuthenticators(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)
                } else {
                    setDeviceCredentialAllowed(true)
                }
            }
            .build()
    }
}
