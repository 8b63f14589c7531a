/*
 * Produces a numeric one-time code from a data string, a counter step and a secret, using HMAC
 * with dynamic truncation. generateOTP joins the data bytes and an 8-byte big-endian counter into
 * one message, signs it with the secret through generateHash, and then reduces the hash to a fixed
 * number of decimal digits. It defaults to HmacSHA512 and 6 digits.
 */
package my.com.dorrevia.common.util

import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@Suppress("LocalVariableName", "PrivatePropertyName")
internal class OTPGenerator @JvmOverloads constructor(private val hashingAlgorithm: String = "HmacSHA512",
                            private val digits: Int = 6) {

    private fun generateHash(keyBytes: ByteArray, text: ByteArray): ByteArray {
        try {
            val hmac: Mac = Mac.getInstance(hashingAlgorithm)
            val macKey = SecretKeySpec(keyBytes, "RAW")
            hmac.init(macKey)
            return hmac.doFinal(text)
        } catch (e: Exception) {
            LogUtils.e(e)
            return keyBytes
        }
    }

    /**
     * Prefixing "10" gives the number a nonzero leading byte 0x10, so leading zero bytes survive
     * and no sign byte is added; dropping that byte returns the real bytes. For example, "00FF"
     * becomes 0x10,0x00,0xFF and then 0x00,0xFF. The hex input must have an even length.
     */
    private fun hexStr2Bytes(hex: String): ByteArray {
        // Adding one byte to get the right conversion
        // Values starting with "0" can be converted
        val bArray = BigInteger("10$hex", 16).toByteArray()
        // Copy all the REAL bytes, not the "first"
        val ret = ByteArray(bArray.size - 1)
        for (i in ret.indices) ret[i] = bArray[i + 1]
        return ret
    }

    private fun str2Hex(str: String): String {
        // Takes the UTF-8 bytes as an unsigned number and prints them as lowercase hex,
        // left-padded with zeros to at least 40 digits, so up to 20 bytes give exactly 40 digits.
        return java.lang.String.format("%040x", BigInteger(1, str.toByteArray(StandardCharsets.UTF_8)))
    }

    fun generateOTP(data: String, step: Long, secret: String): String {
        val time = java.lang.Long.toHexString(step).uppercase(Locale.getDefault())
        var timex = time
        // Pads the counter to 16 hex digits, which is 8 bytes; for example, step 1 becomes
        // "0000000000000001".
        while (timex.length < 16) {
            timex = "0$timex"
        }
        // Get the HEX in a Byte[]
        val msg = hexStr2Bytes(str2Hex(data).uppercase(Locale.getDefault()))
        val k = hexStr2Bytes(timex)
        // The signed message is the data bytes followed by the counter bytes.
        val TotpValue = ByteArray(msg.size + k.size)
        System.arraycopy(msg, 0, TotpValue, 0, msg.size)
        System.arraycopy(k, 0, TotpValue, msg.size, k.size)
        val sk = hexStr2Bytes(str2Hex(secret))
        val hash = generateHash(sk, TotpValue)
        // put selected bytes into result int
        val offset = hash[hash.size - 1].toInt() and 0xf
        val binary = (hash[offset].toInt() and 0x7f shl 24) or
                (hash[offset + 1].toInt() and 0xff shl 16) or
                (hash[offset + 2].toInt() and 0xff shl 8) or
                (hash[offset + 3].toInt() and 0xff)
        // With 6 digits the modulus is 1,000,000, so 1234567 becomes 234567; digits must be
        // between 0 and 8 to index DIGITS_POWER.
        val otp = binary % DIGITS_POWER[digits]
        var result = otp.toString()
        // Left-pads short codes, e.g. 42 with 6 digits becomes "000042".
        while (result.length < digits) {
            result = "0$result"
        }
        return result
    }

    companion object {
        private val DIGITS_POWER = intArrayOf(1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000)
    }
}
