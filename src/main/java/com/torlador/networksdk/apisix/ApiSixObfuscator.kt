/*
 * Builds a byte sequence from a request's timestamp, path, body and Authorization. The last byte
 * of the timestamp's BigInteger encoding chooses a salt string from one of two 16-entry tables,
 * how many trailing timestamp bytes to include, whether the session id bytes are reversed, and
 * whether the path comes before the body. The production table is used only when the build
 * environment equals ENVIRONMENT_PROD. The output holds the decoded salt, the trailing timestamp
 * bytes, the session id, then the path and body in the chosen order, and ends with the bytes of
 * Authorization.toString.
 */
package com.torlador.networksdk.apisix

import app.malwarescan.NativeBridge
import com.torlador.networksdk.ENVIRONMENT_PROD
import java.math.BigInteger
import org.apache.commons.codec.DecoderException
import org.apache.commons.codec.binary.Hex

/**
 * Masks and shifts applied to the last timestamp byte: bits 4 to 7 give the salt index 0 to 15,
 * bits 2 and 3 give a trailing byte count of 0 to 3, bit 1 controls reversal and bit 0 controls
 * ordering.
 */
const val CIPHER_MASK = 0xf0
const val CIPHER_SHIFT_RIGHT = 4
const val TRAILING_BYTES_COUNT = 0xc
const val IS_TIME_STAMP_ID_REVERSED_MASK = 2
const val IS_IDENTITY_ID_REVERSED_MASK = 1
const val TRAILING_BYTES_COUNT_SHIFT_RIGHT = 2

internal object ApiSixObfuscator {

    private val EXTRA_SALT_ARRAY_NON_PROD = Array(16){""}.also {
        val saltAt14 = NativeBridge.getString(782)
        val saltAt15 = NativeBridge.getString(783)
        it[0] = NativeBridge.getString(784)
        it[1] = NativeBridge.getString(785)
        it[2] = NativeBridge.getString(786)
        it[3] = NativeBridge.getString(787)
        it[4] = NativeBridge.getString(788)
        it[5] = NativeBridge.getString(789)
        it[6] = NativeBridge.getString(790)
        it[7] = NativeBridge.getString(791)
        it[8] = NativeBridge.getString(792)
        it[9] = NativeBridge.getString(793)
        it[10] = NativeBridge.getString(794)
        it[11] = NativeBridge.getString(795)
        it[12] = NativeBridge.getString(796)
        it[13] = NativeBridge.getString(797)
        it[14] = saltAt14
        it[15] = saltAt15
    }

    private val EXTRA_SALT_ARRAY_PROD = Array(16){""}.also {
        val saltAt14 = NativeBridge.getString(798)
        val saltAt15 = NativeBridge.getString(799)
        it[0] = NativeBridge.getString(800)
        it[1] = NativeBridge.getString(801)
        it[2] = NativeBridge.getString(802)
        it[3] = NativeBridge.getString(803)
        it[4] = NativeBridge.getString(804)
        it[5] = NativeBridge.getString(805)
        it[6] = NativeBridge.getString(806)
        it[7] = NativeBridge.getString(807)
        it[8] = NativeBridge.getString(808)
        it[9] = NativeBridge.getString(809)
        it[10] = NativeBridge.getString(810)
        it[11] = NativeBridge.getString(811)
        it[12] = NativeBridge.getString(812)
        it[13] = NativeBridge.getString(813)
        it[14] = saltAt14
        it[15] = saltAt15
    }
    /**
     * Copies toAdd into result starting at addedIndex and returns the next free index, so
     * consecutive calls pack the arrays back to back.
     */
    private fun addBytes(result: ByteArray, toAdd: ByteArray, addedIndex: Int): Int {
        for (i in toAdd.indices) {
            result[addedIndex + i] = toAdd[i]
        }
        return addedIndex + toAdd.size
    }

    /**
     * Plain string equality: any value other than ENVIRONMENT_PROD selects the non-production
     * table.
     */
    private fun getSaltByBuildEnvironment(buildEnvironment:String):Array<String> {
        val isProd = buildEnvironment==ENVIRONMENT_PROD
        return if(isProd){
            EXTRA_SALT_ARRAY_PROD
        }else{
            EXTRA_SALT_ARRAY_NON_PROD
        }
    }

    /**
     * Reverses the array in place; for an odd size the middle byte stays where it is.
     */
    private fun reverse(a: ByteArray) {
        val n = a.size
        for (i in 0 until n / 2) {
            val tmp = a[i]
            a[i] = a[n - i - 1]
            a[n - i - 1] = tmp
        }
    }

    @Throws(DecoderException::class)
    fun obfuscate(
        timestamp: CharSequence, requestPath: CharSequence, requestBody: CharSequence,
        authorization: Authorization, buildEnvironment:String
    ): ByteArray {
        // toByteArray yields the minimal big-endian two's-complement form, for example 1000
        // becomes [0x03, 0xE8], and non-numeric text makes BigInteger throw NumberFormatException.
        val timestampArray = BigInteger(timestamp.toString()).toByteArray()
        val pathString = requestPath.toString().toByteArray(Charsets.UTF_8)
        val requestBodyString = requestBody.toString().toByteArray(Charsets.UTF_8)

        val authId = authorization.sessionId

        val authIdString = authId.toByteArray(Charsets.UTF_8)
        val authStringInfo = authorization.toString().toByteArray(Charsets.UTF_8)


        // With last byte 0xE8, the sign-extended int masked with 0xf0 is 0xE0, which shifts to
        // salt index 14; the mask keeps the sign extension out of the result.
        val cipherPointer = (timestampArray[timestampArray.size - 1].toInt() and CIPHER_MASK) shr CIPHER_SHIFT_RIGHT
        val cipherMetaData = getSaltByBuildEnvironment(buildEnvironment)[cipherPointer].toCharArray()

        val extraBytes = Hex.decodeHex(cipherMetaData)
        // For 0xE8, masking with 0xc gives 0x8 and the shift gives 2, so the last two timestamp
        // bytes, 0x03 and 0xE8, are copied.
        val trailingBytesCount =
            (timestampArray[timestampArray.size - 1].toInt() and TRAILING_BYTES_COUNT) shr TRAILING_BYTES_COUNT_SHIFT_RIGHT
        val trailingBytes = ByteArray(trailingBytesCount)
        System.arraycopy(
            timestampArray, timestampArray.size - trailingBytesCount,
            trailingBytes, 0, trailingBytesCount
        )
        // Bit 1 set reverses the session id bytes in place before they are copied; for 0xE8 it is
        // clear, so no reversal happens.
        if (timestampArray[timestampArray.size - 1].toInt() and IS_TIME_STAMP_ID_REVERSED_MASK > 0) {
            reverse(authIdString)
        }

        // Bit 0 set puts the path before the body; for 0xE8 it is clear, so the body comes first.
        val bOrganisationIdSmallerThanEmail =
            timestampArray[timestampArray.size - 1].toInt() and IS_IDENTITY_ID_REVERSED_MASK > 0

        // Sized to the exact sum of all parts, so the copies below fill the array with no gaps.
        val result =
            ByteArray(trailingBytesCount + extraBytes.size + authIdString.size + pathString.size + requestBodyString.size + authStringInfo.size)

        var idx = 0
        idx = addBytes(result, extraBytes, idx)
        idx = addBytes(result, trailingBytes, idx)
        idx = addBytes(result, authIdString, idx)

        if (bOrganisationIdSmallerThanEmail) {
            idx = addBytes(result, pathString, idx)
            idx = addBytes(result, requestBodyString, idx)
        } else {
            idx = addBytes(result, requestBodyString, idx)
            idx = addBytes(result, pathString, idx)
        }

        idx = addBytes(result, authStringInfo, idx)

        return result
    }
}
