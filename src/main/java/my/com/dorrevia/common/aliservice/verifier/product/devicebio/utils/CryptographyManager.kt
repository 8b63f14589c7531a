/*
 * Encrypts and decrypts strings with AES-GCM under named AndroidKeyStore keys that require user
 * authentication. Callers get an initialized Cipher from getInitializedCipherForEncryption or
 * getInitializedCipherForDecryption, which create the key on first use, and then pass that cipher
 * to encryptData or decryptData. The CiphertextWrapper from encryption carries the IV, which must
 * be handed back for decryption. Key lookup recovers from an unrecoverable entry by deleting it
 * and trying once more, and a permanently invalidated key yields a null cipher instead of an
 * exception.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import java.nio.charset.Charset
import java.security.Key
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Handles encryption and decryption.
 *
 */
internal object CryptographyManager {

    private val KEY_SIZE: Int by lazy { 256 }
    private val ANDROID_KEYSTORE: String by lazy {
        "AndroidKeyStore"
    }
    /**
     * Below API 23 these three values are empty strings; the key and cipher entry points are
     * annotated to require API 23.
     */
    private val ENCRYPTION_BLOCK_MODE: String by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) KeyProperties.BLOCK_MODE_GCM else ""
    }
    private val ENCRYPTION_PADDING: String by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) KeyProperties.ENCRYPTION_PADDING_NONE else ""
    }
    private val ENCRYPTION_ALGORITHM: String by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) KeyProperties.KEY_ALGORITHM_AES else ""
    }

    private fun getCipher(): Cipher {
        // On API 23 and above this is "AES/GCM/NoPadding".
        val transformation = "$ENCRYPTION_ALGORITHM/$ENCRYPTION_BLOCK_MODE/$ENCRYPTION_PADDING"
        return Cipher.getInstance(transformation)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun getOrCreateSecretKey(keyName: String): SecretKey {
        // If Secretkey was previously created for that keyName, then grab and return it.
        getKey(keyName)?.let { return it as SecretKey }

        // if you reach here, then a new SecretKey must be generated for that keyName
        val paramsBuilder = KeyGenParameterSpec.Builder(
                keyName,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        paramsBuilder.apply {
            setBlockModes(ENCRYPTION_BLOCK_MODE)
            setEncryptionPaddings(ENCRYPTION_PADDING)
            setKeySize(KEY_SIZE)
            setUserAuthenticationRequired(true)
            // On API 24 and above, enrolling a new biometric invalidates the key, so later
            // cipher.init calls throw KeyPermanentlyInvalidatedException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) setInvalidatedByBiometricEnrollment(true)
        }

        val keyGenParams = paramsBuilder.build()
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
        keyGenerator.init(keyGenParams)
        return keyGenerator.generateKey()
    }

    private fun getKey(keyName: String, retry: Boolean = true): Key? {
        var secretKey: Key? = null
        try {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
            keyStore.load(null)
            secretKey = keyStore.getKey(keyName, null)
        } catch (e: Exception) {
            // Any other exception is swallowed and yields null. After an UnrecoverableKeyException
            // the alias is deleted, so the single retry usually finds nothing and
            // getOrCreateSecretKey generates a fresh key.
            if (e is UnrecoverableKeyException) {
                deleteKey(keyName)
                if (retry) {
                    // Try to self-heal in the face of UnrecoverableKeyException.
                    secretKey = getKey(keyName, retry = false)
                }
            }
        }
        return secretKey
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun getInitializedCipherForEncryption(keyName: String): Cipher? {
        var cipher: Cipher? = null
        try {
            cipher = getCipher()
            val secretKey = getOrCreateSecretKey(keyName)
            // In encrypt mode the provider chooses a fresh IV, which encryptData later reads
            // through cipher.iv.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        } catch (e: KeyPermanentlyInvalidatedException) {
            // key has been permanently invalidated
            return null
        } catch (e: Exception) {
            // Every failure other than invalidation reaches the caller unchanged.
            throw e
        }
        return cipher;
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun getInitializedCipherForDecryption(keyName: String,
        initializationVector: ByteArray): Cipher? {
        try {
            val cipher = getCipher()
            val secretKey = getOrCreateSecretKey(keyName)
            // 128 is the GCM tag length in bits. If the key was missing, a new key is generated
            // here, and data encrypted under the old key cannot be decrypted with it.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, initializationVector))
            return cipher;
        } catch (e: KeyPermanentlyInvalidatedException) {
            // key has been permanently invalidated
        }
        // Reached only on invalidation; other exceptions propagate.
        return null
    }

    fun encryptData(plaintext: String, cipher: Cipher): CiphertextWrapper {
        // With an authentication-bound key, doFinal succeeds only after the user has authenticated
        // this cipher.
        val ciphertext = cipher.doFinal(plaintext.toByteArray(charset("UTF-8")));
        val ciphertextWrapper = CiphertextWrapper();
        ciphertextWrapper.ciphertext = ciphertext;
        ciphertextWrapper.initializationVector = cipher.iv;
        return ciphertextWrapper;
    }

    fun decryptData(ciphertext: ByteArray, cipher: Cipher): String {
        return String(cipher.doFinal(ciphertext), charset("UTF-8"))
    }

    /**
     * Through getKey, this also deletes an entry that throws UnrecoverableKeyException.
     */
    fun hasKey(keyName: String) : Boolean {
        return getKey(keyName) != null
    }

    fun deleteKey(keyName: String): Boolean {
        // Any keystore failure is reported as false rather than thrown.
        return try {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            keyStore.load(null)
            keyStore.deleteEntry(keyName)
            true
        } catch (e: Exception) {
            false
        }
    }
}
