/*
 * Carries one biometric prompt outcome; with no arguments it reports AuthenticationFailed, a null
 * cipher and errors, and zero incorrect attempts.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.event

import javax.crypto.Cipher

class BiometricPromptEvent (
    var result: BiometricPromptResult = BiometricPromptResult.AuthenticationFailed,
    var cipher: Cipher? = null,
    var errorCode: String? = null,
    var errorMessage: String? = null,
    var incorrectAttempt: Int = 0
)
