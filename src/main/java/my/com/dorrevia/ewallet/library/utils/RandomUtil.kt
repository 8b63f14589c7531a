/*
 * Builds random strings of the requested length from a fixed alphabet: digits only, letters and
 * digits, or those plus underscore.
 */
package my.com.dorrevia.ewallet.library.utils

import java.security.SecureRandom

/**
 * Random ids for request numbers and states, drawn with SecureRandom.
 */
class RandomUtil {
    companion object {
        private const val DIGITS = "0123456789"
        private const val LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        private val random = SecureRandom()

        /**
         * Draws each character independently and uniformly from chars; length 0 gives an empty
         * string, and a negative length throws from the StringBuilder.
         */
        private fun pick(chars: String, length: Int): String {
            val sb = StringBuilder(length)
            repeat(length) { sb.append(chars[random.nextInt(chars.length)]) }
            return sb.toString()
        }

        @JvmStatic
        fun randomNumberString(length: Int): String = pick(DIGITS, length)

        @JvmStatic
        fun randomCharAndNumber(length: Int): String = pick(LETTERS + DIGITS, length)

        @JvmStatic
        fun randomCharAndNumberAndUnderline(length: Int): String = pick(LETTERS + DIGITS + "_", length)
    }
}
