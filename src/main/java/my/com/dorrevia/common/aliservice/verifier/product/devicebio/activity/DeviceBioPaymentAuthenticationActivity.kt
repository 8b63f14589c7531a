/*
 * Shows the biometric prompt, decrypts the saved token with the cipher it unlocks, and finishes
 * with the result. onCreate makes a bus for this activity and hands it, with the stored token's
 * IV, to the prompt launcher. The prompt's outcome comes back on that bus to onEventBusReceive.
 * Any failure is tracked and opens a dialog. Its retry comes back as a fragment result and runs
 * the prompt again.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.DeviceBioRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog.EXTRA_USER_CLICK_RETRY_ACTION
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog.REQUEST_KEY_RETRY_CLICKED
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog.UnableToAuthenticateDialog
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.event.BiometricPromptEvent
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.event.BiometricPromptResult
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.KEYSTORE_SECRETKEY_NAME_FOR_DEVICEBIO
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.startBiometricPromptActivityForDecryption
import my.com.dorrevia.common.util.LogUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * Payment authentication by device biometrics: the prompt unlocks the key that decrypts the auth
 * token saved at opt-in, and the device bio info carrying that token is returned to the caller
 * under EXTRA_DEVICE_BIO_INFO with RESULT_OK.
 */
class DeviceBioPaymentAuthenticationActivity : Hilt_DeviceBioPaymentAuthenticationActivity() {

    /**
     * A new bus for each instance, so prompt results reach only this screen. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    private lateinit var activityScopedEventBus: EventBus

    /**
     * The provider may return nothing, so every use goes through ?. and tracking is then skipped.
     */
    private val deviceBioRmsTracker: DeviceBioRmsTracker? =
        BaseRmsTrackerManager.provide(TrackerType.DEVICE_BIOMETRIC) as DeviceBioRmsTracker?

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityScopedEventBus = EventBus()
        activityScopedEventBus.register(this)
        // The listener is tied to this activity's lifecycle, so a retry click only reaches a
        // started screen. A result without the flag set does nothing.
        supportFragmentManager.setFragmentResultListener(REQUEST_KEY_RETRY_CLICKED, this) { _, bundle ->
            if (bundle.getBoolean(EXTRA_USER_CLICK_RETRY_ACTION, false)) {
                showBiometricPrompt()
            }
        }
        showBiometricPrompt()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun showBiometricPrompt() {
        // A retry can arrive while the screen is closing, and launching a prompt then would have
        // no page to return to.
        if (isFinishing || isDestroyed) {
            return
        }
        // Without a token saved at opt-in there is nothing the prompt could unlock.
        val iv = DeviceBioManager.getEncryptedDeviceBioAuthToken()?.initializationVector
        // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
        if (iv == null) {
            finish()
            return
        }
        // The IV lets the prompt's cipher be set up to decrypt the token that was encrypted with
        // it.
        startBiometricPromptActivityForDecryption(
            this, KEYSTORE_SECRETKEY_NAME_FOR_DEVICEBIO, iv, activityScopedEventBus
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: BiometricPromptEvent) {
        val cipher = event.cipher
        val ciphertext = DeviceBioManager.getEncryptedDeviceBioAuthToken()?.ciphertext
        // All three are needed: a success without a cipher, or with no stored ciphertext, takes
        // the failure path below.
        if (event.result == BiometricPromptResult.AuthenticationSuccess && cipher != null && ciphertext != null) {
            try {
                val deviceBioInfo = DeviceBioManager.getDeviceBioInfo(this).apply {
                    bioAuthToken = DeviceBioManager.decryptEncryptedDeviceBioAuthToken(ciphertext, cipher)
                    authenticationResult = "SUCCESS"
                }
                setResult(RESULT_OK, Intent().putExtra(EXTRA_DEVICE_BIO_INFO, deviceBioInfo))
                finish()
                return
            } catch (e: Exception) {
                // A failed decryption or info lookup falls through to the same tracking and dialog
                // as a failed prompt.
                LogUtils.e(e, true)
            }
        }
        deviceBioRmsTracker?.trackBiometricPromptFailedForPayment(event.errorCode)
        // The dialog cannot be dismissed by back or an outside tap, so the user answers it.
        UnableToAuthenticateDialog().also {
            it.isCancelable = false
            it.show(supportFragmentManager, null)
        }
    }

    override fun onDestroy() {
        // This runs before super, so no late prompt event reaches a destroyed screen.
        activityScopedEventBus.unregister(this)
        super.onDestroy()
    }
}

private const val EXTRA_DEVICE_BIO_INFO = "EXTRA_DEVICE_BIO_INFO"

fun getDeviceBioPaymentAuthenticationActivityIntent(context: Context): Intent =
    Intent(context, DeviceBioPaymentAuthenticationActivity::class.java)
