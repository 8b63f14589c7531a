/*
 * Builds a fresh 2048-bit RSA key pair on each call. It returns both keys as Base64 text with no
 * line breaks, keyed by PUBLIC_KEY and PRIVATE_KEY, using each key's default encoded form.
 */
package my.com.dorrevia.common.util

import android.util.Base64

import java.security.KeyPairGenerator

class RsaUtil {
    companion object {
        private const val KEY_SIZE = 2048 // 密钥长度  2048
       const val RSA_ALGORITHM = "RSA"
       const val PUBLIC_KEY = "publicKey"
       const val PRIVATE_KEY = "privateKey"
    }

    fun generateKeyPair(): Map<String, String> {
        // getInstance throws NoSuchAlgorithmException when no provider offers RSA.
        val keyPairGenerator = KeyPairGenerator.getInstance(RSA_ALGORITHM)
        keyPairGenerator.initialize(KEY_SIZE)
        val keyPair = keyPairGenerator.generateKeyPair()
        val publicKey = keyPair.public
        val privateKey = keyPair.private

        val publicKeyString = Base64.encodeToString(publicKey.encoded, Base64.NO_WRAP)
        val privateKeyString = Base64.encodeToString(privateKey.encoded, Base64.NO_WRAP)
        return mapOf(PUBLIC_KEY to publicKeyString, PRIVATE_KEY to privateKeyString)
    }
    
}
