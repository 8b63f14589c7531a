/*
 * Wraps content in the generated app theme, using typography that the language manager picks from
 * the language type and text style version.
 */
package my.com.dorrevia.uikit_v2.common.ui

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.common.domain.modal.LanguageEnumType
import my.com.dorrevia.uikit_v2.common.domain.modal.TComposeLanguageManager
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * A non-null textStyleVersion overrides version; if both are null, typography falls back to
 * VERSION_2.
 */
@Composable
fun TngdTheme(
    version: TextStyleVersion? = TextStyleVersion.VERSION_2,
    type: LanguageEnumType? = null,
    textStyleVersion: TextStyleVersion? = null,
    content: @Composable () -> Unit
) {
    // textStyleVersion is the name many screens give version.
    val version = textStyleVersion ?: version
    // A null type is passed to the language manager unchanged.
    TngdAppTheme(
        typography = TComposeLanguageManager.getComposeTypography(type, version ?: TextStyleVersion.VERSION_2)
    ) {
        content()
    }
}
