@file:JvmName("EncodeUtilsKt")

package my.com.dorrevia.ewallet.library.utils

/**
 * Null-safe extension forms, so null gives "" instead of failing.
 */
fun String?.urlDecode(): String = EncodeUtils.urlDecode(this)

fun String?.urlEncode(): String = EncodeUtils.urlEncode(this)
