@file:JvmName("TranslationKt")

package my.com.dorrevia.uikit_v2.util.translation

import androidx.annotation.StringRes

/**
 * The key names the translation, and the other argument is only the fallback.
 */
internal fun translate(key: String, default: String): String {
    return Translation.translate(key, default)
}

internal fun translate(key: String, @StringRes resId: Int): String {
    return Translation.translate(key, resId)
}

internal fun translate(key: String, default: String, placeholder: List<String>): String {
    return Translation.translate(key, default, placeholder)
}
