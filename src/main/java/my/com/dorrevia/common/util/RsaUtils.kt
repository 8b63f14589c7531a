/*
 * Encrypts strings with an RSA public key supplied as Base64 X.509 text, and encrypts or decrypts
 * strings with AES, exchanging Base64 text. The RSA path first turns the key text into a PublicKey
 * through getPublicKeyFromX509, then encrypts the UTF-8 bytes with PKCS#1 padding. The CBC helpers
 * use a constant IV, so both sides of a round trip need the same key bytes and the same IV. The
 * one-argument encryptByAes takes its key from RetrieveFromNativeLibs and uses ECB instead.
 */
package my.com.dorrevia.common.util

import android.text.TextUtils

import androidx.annotation.VisibleForTesting

import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import my.com.dorrevia.common.internal.libs.RetrieveFromNativeLibs

@VisibleForTesting
fun getPublicKeyFromX509(algorithm: String, bysKey: String): PublicKey? {
    // Base64.DEFAULT accepts line breaks in the key text. A malformed key makes decode or
    // generatePublic throw rather than return null.
    val encodedKey: ByteArray = android.util.Base64.decode(bysKey, android.util.Base64.DEFAULT)
    val x509KeySpec = X509EncodedKeySpec(encodedKey)
    val keyFactory = KeyFactory.getInstance(algorithm)
    return keyFactory.generatePublic(x509KeySpec)
}

private const val AES_MODE = "AES/CBC/PKCS5Padding"
/**
 * AES-CBC needs an IV of exactly 16 bytes, and this string has 16 ASCII characters.
 */
private const val IV_STRING: String = "androidStoreIv16"

//数据的RSA加密
fun encryptData(content: String?, key: String): String? {
    // Null and empty content both return null before the key is parsed.
    if (TextUtils.isEmpty(content)) {
        return null
    }

    val key = getPublicKeyFromX509("RSA", key)
        ?: return null
    // 对数据加密
    val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    cipher.init(Cipher.ENCRYPT_MODE, key)

    var bys: ByteArray? = null
    content?.let {
        bys = it.toByteArray(Charset.forName("UTF-8"))
    }
    // PKCS#1 padding limits input to the key length in bytes minus 11, so with a 2048-bit key,
    // content over 245 UTF-8 bytes makes doFinal throw.
    return android.util.Base64.encode(cipher.doFinal(bys), android.util.Base64.DEFAULT)
        .toString(Charsets.UTF_8)
}


/**
 * The key must be 16, 24 or 32 bytes, otherwise init throws. DEFAULT encoding inserts line breaks,
 * which the matching decrypteByAes accepts when decoding.
 */
fun encryptByAes(content: String, key: ByteArray): String {
    val cipher: Cipher = Cipher.getInstance(AES_MODE)
    cipher.init(
        Cipher.ENCRYPT_MODE,
        SecretKeySpec(key, "AES"),
        IvParameterSpec(IV_STRING.toByteArray())
    )
    val encryption = cipher.doFinal(content.toByteArray())
    return android.util.Base64.encodeToString(encryption, android.util.Base64.DEFAULT)
}

fun decrypteByAes(key: ByteArray, content: String): String? {
    val cipher: Cipher = Cipher.getInstance(AES_MODE)
    cipher.init(
        Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"),
        IvParameterSpec(IV_STRING.toByteArray())
    )
    val result = cipher.doFinal(android.util.Base64.decode(content, android.util.Base64.DEFAULT))
    return String(result!!)
}

fun createAesKey(): SecretKey {
    val kg = KeyGenerator.getInstance("AES")
    // Produces a random 256-bit key, which is 32 bytes when encoded.
    kg.init(256, SecureRandom())
    return kg.generateKey()
}

fun decrypteByAes(key: SecretKey, content: String): String? {
    // This overload uses its own constant IV rather than IV_STRING, so output of
    // encryptByAes(content, key) does not decrypt here even with the same key bytes.
    val iv = IvParameterSpec("f2fpayalipayplus".toByteArray())

    val cipher: Cipher = Cipher.getInstance(AES_MODE)
    cipher.init(Cipher.DECRYPT_MODE, key, iv)
    val result = cipher.doFinal(android.util.Base64.decode(content, android.util.Base64.DEFAULT))
    return result?.decodeToString()
}

fun encryptByAes(content: String): ByteArray? {
    val keySpec = SecretKeySpec(RetrieveFromNativeLibs.getWearAesKey().toByteArray(), "AES")
    val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
    cipher.init(Cipher.ENCRYPT_MODE, keySpec)
    // Unlike the other encryptors, this returns the Base64 text as bytes rather than a String. ECB
    // takes no IV.
    return android.util.Base64.encode(cipher.doFinal(content.toByteArray()), android.util.Base64.DEFAULT)
}
