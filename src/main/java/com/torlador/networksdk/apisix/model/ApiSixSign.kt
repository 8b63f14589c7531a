package com.torlador.networksdk.apisix.model

import com.torlador.networksdk.apisix.ApiSixChain
import com.torlador.networksdk.common.utils.networkSdkLog
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import app.malwarescan.NativeBridge
import org.apache.commons.codec.DecoderException
import org.apache.commons.codec.binary.Hex

object ApiSixSign {
    /**
     * The secret must be hex text, because decodeHex rejects odd lengths and non-hex characters.
     * That DecoderException, like a rejected key, is rethrown as a RuntimeException. The result
     * doubles in length: n MAC bytes become 2n lowercase hex characters.
     */
    private fun getHMac256Sign(obfuscateBytes: ByteArray): String {
        val seKey = ApiSixChain.getSecretKey()
        val targetAlgorithm = NativeBridge.getString(88)
        val sha256_HMAC = Mac.getInstance(targetAlgorithm)
        try {
            val decodeSecretKey = Hex.decodeHex(seKey.toCharArray())
            val secret_key = SecretKeySpec(decodeSecretKey, targetAlgorithm)
            sha256_HMAC.init(secret_key)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: DecoderException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            throw RuntimeException(e)
        }
        val encodeHex = Hex.encodeHex(sha256_HMAC.doFinal(obfuscateBytes))
        return String(encodeHex)
    }

    /**
     * The same algorithm name feeds both Mac.getInstance and the key spec in getHMac256Sign.
     */
    fun sign(apiSixHashingInfo: ApiSixHashingInfo): String {
        val generateObfuscatedByteArray = apiSixHashingInfo.generateObfuscatedByteArray()
        // Only the size is logged: the payload carries the salt and login data
        networkSdkLog(NativeBridge.getString(93) + generateObfuscatedByteArray.size)
        val sign = getHMac256Sign(generateObfuscatedByteArray)
        println(sign)
        networkSdkLog(NativeBridge.getString(94) + sign)
        return sign
    }
}
