/*
 * Supplies translated text by key. A null return makes Translation fall back to its default.
 */
package my.com.dorrevia.uikit_v2.util.translation

interface TranslationProvider {

    fun getTranslatedString(key: String, defaultStr: String): String?
    fun getTranslatedString(key: String, resId: Int): String?
    fun getTranslatedString(key: String, defaultStr: String, placeholders: List<String>): String?

}
