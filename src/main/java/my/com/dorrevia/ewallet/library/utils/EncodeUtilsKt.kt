@file:JvmName("EncodeUtilsKt")

package my.com.dorrevia.ewallet.library.utils

/**
 * Null-safe extension forms, so null gives "" instead of failing.
 */
fun String?.urlDecode(): String = EncodeUtils.urlDecode(this)

fun String?.urlEncode(): String = EncodeUtils.urlEncode(this)

/**
 * Hex digests for matching values against config lists without sending them in plain text:
 * encode is the MD5, encodeD the SHA-256 (both lower case); null gives null.
 */
fun String?.encode(): String? = this?.let { digestHex("MD5", it) }

fun String?.encodeD(): String? = this?.let { digestHex("SHA-256", it) }

private fun digestHex(algorithm: String, text: String): String =
    java.security.MessageDigest.getInstance(algorithm).digest(text.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
