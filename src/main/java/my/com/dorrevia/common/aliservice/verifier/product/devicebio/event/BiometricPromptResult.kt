/*
 * Closed set of three Parcelable biometric prompt outcomes, each a stateless singleton object, so
 * a when over them can be exhaustive.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.event

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class BiometricPromptResult : Parcelable {

    @Parcelize
    object AuthenticationSuccess : BiometricPromptResult()

    @Parcelize
    object AuthenticationFailed : BiometricPromptResult()

    @Parcelize
    object AuthenticationCancelled : BiometricPromptResult()
}
