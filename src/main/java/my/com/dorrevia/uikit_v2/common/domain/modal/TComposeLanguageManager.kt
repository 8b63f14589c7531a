package my.com.dorrevia.uikit_v2.common.domain.modal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTypography
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTypographyCn
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTypographyEn

/**
 * Keeps the current UI language as one shared Compose state and picks the typography set for it.
 * changeComposeLanguage writes the state, while getComposeTypography and getCurrentLanguageType
 * read it. Because it is a snapshot MutableState, composables that read it through these calls
 * recompose after a change. The state is EN until changeComposeLanguage is first called.
 */
object TComposeLanguageManager {
    private val composeLanguageState: MutableState<LanguageEnumType> = mutableStateOf(LanguageEnumType.EN)

    private fun getComposeLanguageState(): LanguageEnumType {
        return composeLanguageState.value
    }

    private fun setComposeLanguageState(type: LanguageEnumType): Unit {
        composeLanguageState.value = type
    }

    fun changeComposeLanguage(language: LanguageEnumType) {
        setComposeLanguageState(language)
    }

    fun getComposeTypography(
        languageEnumType: LanguageEnumType? = null,
        textStyleVersion: TextStyleVersion = TextStyleVersion.VERSION_1
    ): TngdAppTypography {
        // A passed language overrides the stored one for this call only and leaves the state
        // unchanged.
        val type = languageEnumType ?: getComposeLanguageState()
        return when (type) {
            LanguageEnumType.EN -> TngdAppTypographyEn(textStyleVersion)
            // MY gets the English typography as well; only CN gets the Chinese set.
            LanguageEnumType.MY -> TngdAppTypographyEn(textStyleVersion)
            LanguageEnumType.CN -> TngdAppTypographyCn(textStyleVersion)
        }
    }

    fun getCurrentLanguageType(): LanguageEnumType {
        return getComposeLanguageState()
    }
}
