/*
 * Encrypts a string with an RSA public key supplied as Base64 X.509 key bytes, using PKCS#1 v1.5
 * padding, and returns the ciphertext as Base64. Empty input or any failure yields null.
 */
package my.com.dorrevia.ewallet.utils;

import android.text.TextUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    /**
     * Returns null instead of throwing when the Base64 or the key bytes do not parse.
     */
    private static PublicKey buildPublicKey(String algorithm, String content) {
        try {
            byte[] keyBytes = Base64Utils.decodeToBytes(content);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            return keyFactory.generatePublic(x509EncodedKeySpec);
        } catch (Exception e) {

        }
        return null;
    }

    public static String encrypt(String content, String publicKeyString) {
        if (TextUtils.isEmpty(content))
            return null;

        try {
            PublicKey publicKey = buildPublicKey("RSA",
                    publicKeyString);
            if (publicKey == null)
                return null;
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 caps plaintext at the key length in bytes minus 11: a 2048-bit key takes
            // at most 245 UTF-8 bytes, and longer input throws here and returns null. The padding
            // is random, so equal inputs give different ciphertexts.
            byte[] encrypt = cipher.doFinal(content.getBytes("UTF-8"));
            return new String(Base64Utils.encodeBytes(encrypt));
        } catch (Exception e) {

        }
        return null;
    }
}
