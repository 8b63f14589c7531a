package com.iap.android.container.resource.util

import android.text.TextUtils
import com.iap.android.container.resource.log.Logger
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Helpers for streams, content-type headers and MD5 strings; the methods here log or print
 * failures rather than throwing them.
 */
object FileUtil {

    private const val TAG = "FileUtil"

    /**
     * Deserialize the stream to an object
     *
     * @param inStream the stream to read from
     * @param closeStream is whether to close the stream
     * @return return the object deserialized
     */
    @JvmOverloads
    fun deserialize(inStream: InputStream?, closeStream: Boolean = true): Any? {
        if (inStream == null) {
            return null
        }

        // Stays null when reading fails, so the caller gets null for both a null stream and an
        // unreadable one.
        var object1: Any? = null
        try {
            val ois = ObjectInputStream(inStream)
            object1 = ois.readObject()
            // Closing the ObjectInputStream also closes the wrapped stream, so it is only closed
            // when closeStream is true.
            if (closeStream) {
                ois.close()
            }
            if (closeStream) {
                try {
                    inStream.close()
                } catch (e: IOException) {
                    Logger.w(TAG, "Take it easy, just cannot close stream:" + e.message)
                }

            }
        } catch (e: Exception) {
            // Every failure is swallowed here; the stream is still closed when closeStream is true.
            e.printStackTrace()
            if (closeStream) {
                closeQuietly(inStream)
            }
        }

        return object1
    }

    /**
     * get byte[] from stream
     *
     * @param stream the stream to read from
     * @param close is whether to close the stream
     * @return return bytes
     */
    fun readBytes(stream: InputStream?, close: Boolean): ByteArray? {
        if (stream == null) {
            return null
        }

        // Bytes read before a failure are kept, so a failed read returns a partial array rather
        // than null.
        val outputStream = ByteArrayOutputStream()

        val buffer = ByteArray(1024)
        var read: Int

        try {
            while (true) {
                read = stream.read(buffer)
                if (read == -1) break
                outputStream.write(buffer, 0, read)
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "readBytes exception:", e)
        }

        // An empty stream gives an empty array; only a null stream gives null.
        val bytes = outputStream.toByteArray()

        if (close) {
            FileUtil.closeQuietly(stream)
        }

        return bytes
    }

    /**
     * close the closeable, logging a warning if closing fails
     *
     * @param closeable the closeable to close, may be null
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                Logger.w(TAG, "Take it easy, just cannot close stream:" + e.message)
            }

        }
    }

    /**
     * get content type from response headers
     *
     * @param headers response headers, looked up by "Content-Type" ignoring case
     * @return return an array which contains "contentType" and "charset"
     */
    fun parseContentType(headers: Map<String?, String?>?): Array<String?> {
        // Both "missing headers" and "no Content-Type" return two empty strings, never null
        // entries.
        if (headers == null) {
            return arrayOf("", "")
        }
        var contentType: String? = null
        // The last matching key wins if several differ only by case.
        for ((key, value) in headers) {
            if (key.equals("content-type", ignoreCase = true)) {
                contentType = value
            }
        }

        if (contentType == null) {
            return arrayOf("", "")
        }

        // Used when the header has no ";" parameter, e.g. "text/html" gives ["text/html",
        // "utf-8"].
        var charset = "utf-8"

        if (contentType.contains(";")) {
            val types = contentType.split(";").toTypedArray()
            contentType = types[0]

            // Every parameter is checked for a charset; "text/html; charset=GBK" gives ["text/html",
            // "GBK"].
            for (i in 1 until types.size) {
                val pair = types[i].trim { it <= ' ' }.split("=")
                        .toTypedArray()
                if (pair[0].trim { it <= ' ' }.equals("charset", ignoreCase = true)) {
                    charset = pair[1].trim { it <= ' ' }
                }
            }
        }

        return arrayOf(contentType, charset)
    }

    /**
     * get md5 str from source
     *
     * @param str the source string
     * @return md5 hex string, or null if str is empty
     */
    @JvmStatic
    fun md5(str: String?): String? {
        // Both null and "" return null.
        if (TextUtils.isEmpty(str)) {
            return null
        }

        try {
            val digest = MessageDigest.getInstance("MD5")
            // Encodes with the platform default charset, which is UTF-8 on Android.
            digest.update(str!!.toByteArray())
            val messageDigest = digest.digest()
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking keeps negative bytes positive, and the padding keeps each byte at two
                // digits, so the result is always 32 hex characters.
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2)
                    h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()

        } catch (e: NoSuchAlgorithmException) {
            // If MD5 is missing, the string's hashCode in decimal is returned instead of a hex
            // digest.
            val localTag = str.hashCode().toString()
            e.printStackTrace()
            return localTag
        }

    }
}
