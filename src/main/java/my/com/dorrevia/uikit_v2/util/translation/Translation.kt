/*
 * Holds one process-wide TranslationProvider and routes every lookup to it. Until
 * setUiComponentTranslationEngine is called, or when the provider returns null, the string
 * overloads return their default.
 */
package my.com.dorrevia.uikit_v2.util.translation

class Translation {

    companion object {

        private var translationEngine: TranslationProvider? = null

        fun setUiComponentTranslationEngine(loader: TranslationProvider) {
            translationEngine = loader
        }

        internal fun translate(key: String, default: String): String {
            return translationEngine?.getTranslatedString(key, default) ?: default
        }

        internal fun translate(key: String, resId: Int): String {
            // This overload has no fallback text, so it returns an empty string when there is no
            // engine or the engine returns null.
            return translationEngine?.getTranslatedString(key, resId) ?: ""
        }

        internal fun translate(key: String, default: String, placeholder: List<String>): String {
            return translationEngine?.getTranslatedString(key, default, placeholder) ?: default
        }

    }

}
