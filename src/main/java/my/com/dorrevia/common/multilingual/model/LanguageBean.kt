/*
 * Holds one language choice for display: its text, whether it is currently selected, and its enum
 * type. All three fields are mutable.
 */
package my.com.dorrevia.common.multilingual.model

import my.com.dorrevia.common.multilingual.TNGLanguageEnumType

data class LanguageBean(var languageText: String, var isSelectLanguage: Boolean,
           var languageType: TNGLanguageEnumType) {
    override fun toString(): String {
        return "LanguageBean(languageText='$languageText', isSelectLanguage=$isSelectLanguage, languageType=$languageType)"
    }
}
