/*
 * Contract for turning a copywriting key into text, with a string resource backing it.
 */
package my.com.dorrevia.common.multilingual.translator

import androidx.annotation.StringRes

interface TranslateEngine {

    fun translate(key: String, @StringRes resource: Int): String

    fun translateWithFallbackKey(key: String, fallbackKey: String, @StringRes resource: Int): String
}
