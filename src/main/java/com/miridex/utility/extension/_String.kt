/*
 * Extensions that render any value as text, turning null and the string "null" into an empty
 * string. They also pass a receiver and a default to TranslationUtil.translate.
 */
package com.miridex.utility.extension

import androidx.annotation.StringRes
import com.miridex.utility.utils.TranslationUtil

fun Any?.toValidString() =
    if (this == null) "" else if ("null" == this) "" else "$this"

@Suppress("NOTHING_TO_INLINE")
inline fun String.translate(@StringRes defaultStringResId: Int): String {
    return TranslationUtil.translate(this, defaultStringResId)
}

@Suppress("NOTHING_TO_INLINE")
inline fun String.translate(defaultString: String): String {
    return TranslationUtil.translate(this, defaultString)
}
