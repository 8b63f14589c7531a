@file:JvmName("TranslationKt")

package my.com.dorrevia.uikit_v2.util.translation

import androidx.annotation.StringRes

/**
 * The receiver string is the translation key, and the argument is only the fallback.
 */
internal fun String.translate(default: String): String {
    return Translation.translate(this, default)
}

internal fun String.translate(@StringRes resId: Int): String {
    return Translation.translate(this, resId)
}

internal fun String.translate(default: String, placeholder: List<String>): String {
    return Translation.translate(this, default, placeholder)
}
