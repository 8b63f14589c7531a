/*
 * Converts any value to text, mapping null and the literal string "null" to empty.
 */
@file:JvmName("StringUtilsKt")

package my.com.dorrevia.plugin_service_provider.common.utils

fun Any?.toValidString(): String {
    return if (this == null || "null" == this) "" else this.toString()
}
