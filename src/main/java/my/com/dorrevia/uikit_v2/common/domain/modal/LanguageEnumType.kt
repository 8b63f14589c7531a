/*
 * Ties each supported language to its locale string and finds it again by that string.
 */
package my.com.dorrevia.uikit_v2.common.domain.modal

enum class LanguageEnumType(val language: String) {
    EN("en_US"),
    MY("ms_MY"),
    CN("zh_CN");

    companion object {
        private val map = values().associateBy(LanguageEnumType::language)
        fun getLanguageByString(language: String): LanguageEnumType {
            // Lookup is exact, so "en_us" or "fr_FR" both fall back to EN.
            return map[language] ?: EN
        }
    }
}
