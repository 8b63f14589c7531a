/*
 * Lets part of the UI switch the app theme's background, border and primary action colors to the
 * NearMe palette, while remembering the surrounding action colors. TngdNearMeTheme reads the outer
 * colors before it overrides them and passes them down through two static composition locals. A
 * TngdOriginalTheme nested inside reads those locals and puts the outer action colors back.
 * Outside any TngdNearMeTheme the locals stay null, and TngdOriginalTheme only renders its
 * content.
 */
package my.com.dorrevia.common.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import my.com.dorrevia.uikit_v2.common.domain.modal.LanguageEnumType
import my.com.dorrevia.uikit_v2.common.domain.modal.TComposeLanguageManager
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

// Primary action colors of the surrounding theme, kept so TngdOriginalTheme can restore them
private val LocalOriginalActionPrimaryDefault = staticCompositionLocalOf<Color?> { null }
private val LocalOriginalActionPrimaryPressed = staticCompositionLocalOf<Color?> { null }

@Composable
fun TngdNearMeTheme(
    type: LanguageEnumType? = null,
    content: @Composable() () -> Unit
) {

    // These must be read before the TngdAppTheme call below, because inside it they would already
    // be the NearMe blue.
    val originalActionPrimaryDefault = TngdAppTheme.colors.tngdActionPrimaryDefault
    val originalActionPrimaryPressed = TngdAppTheme.colors.tngdActionPrimaryPressed

    TngdAppTheme(
        typography = TComposeLanguageManager.getComposeTypography(type),
        colors = TngdAppTheme.colors.copy(
            // The tree's TngdAppColors has no layer/bgPrimary, hover or focus-border tokens; the
            // default background and the active border are its counterparts.
            tngdBackgroundDefault = NearMeColor.defaultBackground,
            tngdBorderActive = NearMeColor.nearMeBackgroundBlue,
            tngdActionPrimaryDefault = NearMeColor.nearMeBackgroundBlue,
            tngdActionPrimaryPressed = NearMeColor.nearMeBackgroundBlue,

        )
    ) {
        // The locals are provided inside the new theme so that content, and any TngdOriginalTheme
        // in it, sees the saved outer colors.
        CompositionLocalProvider(
            LocalOriginalActionPrimaryDefault provides originalActionPrimaryDefault,
            LocalOriginalActionPrimaryPressed provides originalActionPrimaryPressed
        ) {
            content()
        }
    }
}

@Composable
fun TngdOriginalTheme(
    content: @Composable() () -> Unit
) {
    val originalActionPrimaryDefault = LocalOriginalActionPrimaryDefault.current
    val originalActionPrimaryPressed = LocalOriginalActionPrimaryPressed.current

    // TngdNearMeTheme always sets both locals together, so a null value means there is no NearMe
    // ancestor.
    if (originalActionPrimaryDefault == null || originalActionPrimaryPressed == null) {
        content()
    } else {
        // Only the two action colors are restored, so the background and active border stay
        // NearMe. Typography is rebuilt from a null language type instead of the type given to
        // TngdNearMeTheme.
        TngdAppTheme(
            typography = TComposeLanguageManager.getComposeTypography(null),
            colors = TngdAppTheme.colors.copy(
                tngdActionPrimaryDefault = originalActionPrimaryDefault,
                tngdActionPrimaryPressed = originalActionPrimaryPressed,
            )
        ) {
            content()
        }
    }
}
