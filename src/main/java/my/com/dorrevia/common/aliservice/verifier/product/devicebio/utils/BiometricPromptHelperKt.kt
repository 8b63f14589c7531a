/*
 * Top-level entry points that build a BiometricPromptHelper for one mode and start it, plus the
 * mode strings the helper branches on. Only the non-crypto entry returns the prompt; the other two
 * discard it, so their results arrive only through the supplied EventBus.
 */
@file:JvmName("BiometricPromptHelperKt")

package my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import org.greenrobot.eventbus.EventBus

@RequiresApi(Build.VERSION_CODES.M)
fun startBiometricPromptActivityForDecryption(
    activity: AppCompatActivity,
    secretKeyName: String,
    iv: ByteArray,
    eventBus: EventBus,
) {
    BiometricPromptHelper(activity, MODE_DECRYPTION, secretKeyName, iv, eventBus).startBiometricPrompt()
}

@RequiresApi(Build.VERSION_CODES.M)
fun startBiometricPromptActivityForEncryption(
    activity: AppCompatActivity,
    secretKeyName: String,
    eventBus: EventBus,
) {
    BiometricPromptHelper(activity, MODE_ENCRYPTION, secretKeyName, eventBus = eventBus).startBiometricPrompt()
}


@RequiresApi(Build.VERSION_CODES.M)
fun startBiometricPromptActivityNonCrypto(
    activity: AppCompatActivity,
    eventBus: EventBus,
): BiometricPrompt = BiometricPromptHelper(activity, MODE_NON_CRYPTO, eventBus = eventBus).startBiometricPrompt()

/**
 * These are matched by value in BiometricPromptHelper's when branches. Any other string yields no
 * cipher and no prompt.
 */
const val MODE_ENCRYPTION = "ENCRYPTION"
const val MODE_DECRYPTION = "DECRYPTION"
const val MODE_NON_CRYPTO = "NON_CRYPTO"
