/*
 * Lets a composable keep one Translator across recompositions.
 */
@file:JvmName("ComposableKt")

package my.com.dorrevia.common.multilingual

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import my.com.dorrevia.common.multilingual.translator.Translator
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
@Composable
inline fun <T : Translator> rememberI18n(key: Any? = null, crossinline calculation: () -> T): T {
    val language = TNGLanguageStoreManager.getCurrentLanguage()

    // The key and the current language are both remember keys, so a recomposition after either one
    // changes runs calculation again.
    return remember(key, language) {
        calculation()
    }
}
