package my.com.dorrevia.common.util

/**
 * String extensions
 */

fun String.isMy(): Boolean{
    // Exact, case-sensitive match, so "my" or " MY" returns false.
    return this == "MY"
}

/**
 * Collapses any leading slashes of the path into a single one.
 *
 * The original string is returned unchanged if it consists only of slashes (or is empty).
 */
fun String.sanitizeRequestPath(): String = trimStart('/').takeIf(String::isNotEmpty)?.let { '/' + it } ?: this

fun StringBuilder.appendIfNotNull(prefix: String, value: String?) {
    if (value != null) append(prefix).append(value)
}

inline fun String?.ifNullOrEmpty(defaultValue: () -> String): String =
    if (this == null || length == 0) {
        defaultValue()
    } else {
        this
    }

fun Any?.toValidString(): String {
    // Also maps the literal text "null" to an empty string, not just a null reference.
    return if (null == this || "null" == this) {
        ""
    } else {
        this.toString()
    }
}

/**
 * Unlike ifNullOrEmpty, whitespace-only strings such as "  " also fall back to the default.
 */
inline fun String?.ifNullOrBlank(defaultValue: () -> String): String =
    if (this == null || this.isBlank()) {
        defaultValue()
    } else {
        this
    }
