/*
 * Wraps URLDecoder and URLEncoder with UTF-8, turning null input and the caught exceptions into an
 * empty string instead of throwing.
 */
package my.com.dorrevia.ewallet.library.utils

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

class EncodeUtils {
    companion object {
        fun urlDecode(str: String?): String {
            try {
                // Blank input such as "  " returns "" without being decoded.
                if (str.isNullOrBlank()) {
                    return ""
                }
                // Decoding turns "+" into a space and throws IllegalArgumentException on a bad "%"
                // escape, which the catch below turns into "".
                return URLDecoder.decode(str, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
            } catch (e: IllegalArgumentException) {
            }
            return ""
        }

        fun urlEncode(str: String?): String {
            try {
                // Unlike urlDecode, only null or empty input short-circuits here, so a blank
                // string such as "  " is encoded to "++".
                if (str.isNullOrEmpty()) {
                    return ""
                }
                return URLEncoder.encode(str, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
            }
            return ""
        }
    }
}
