/*
 * Constructs a BiometricPrompt bound to the activity, with callback events delivered on the given
 * executor. Authentication is not started here.
 */
@file:JvmName("BiometricPromptUtilsKt")

package my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import java.util.concurrent.Executor

fun getBiometricPromptInstance(
    activity: AppCompatActivity,
    executor: Executor,
    callback: BiometricPrompt.AuthenticationCallback,
): BiometricPrompt {
    return BiometricPrompt(
        activity,
        executor,
        callback
    )
}
