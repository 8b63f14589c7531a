/*
 * Checks that RsaUtil's generated key pair comes back as single-line Base64 strings that decode to
 * a 2048-bit RSA public key and its private key, and that the two keys match by signing and
 * verifying a sample.
 */
package my.com.dorrevia.common.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class RsaUtilTest {

    @Test
    fun generatesAMatchingKeyPairAsUnwrappedBase64() {
        val keys = RsaUtil().generateKeyPair()
        val public = keys.getValue(RsaUtil.PUBLIC_KEY)
        val private = keys.getValue(RsaUtil.PRIVATE_KEY)
        // The basic java.util.Base64 decoder used next throws on line breaks, so wrapped output
        // would fail there too.
        assertTrue(!public.contains('\n') && !private.contains('\n'))

        val factory = KeyFactory.getInstance(RsaUtil.RSA_ALGORITHM)
        val publicKey = factory.generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(public)))
        val privateKey = factory.generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(private)))
        assertEquals(2048, (publicKey as java.security.interfaces.RSAPublicKey).modulus.bitLength())

        val data = "pay 10.00".toByteArray()
        val signature = Signature.getInstance("SHA256withRSA").run {
            initSign(privateKey); update(data); sign()
        }
        // Verification only succeeds if the private key is the public key's partner, which proves
        // the two strings form one pair.
        assertTrue(Signature.getInstance("SHA256withRSA").run {
            initVerify(publicKey); update(data); verify(signature)
        })
    }
}
