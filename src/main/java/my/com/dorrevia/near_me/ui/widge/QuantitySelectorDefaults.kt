/*
 * Builds QuantitySelectorColors from theme colours. The private DefaultColors getter holds one
 * fixed set, and colors() compares its per-colour arguments against that set to return either the
 * default set or a new instance with the caller's choices. Both read composable theme lookups, so
 * they must be used inside composition.
 */
package my.com.dorrevia.near_me.ui.widge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import my.com.dorrevia.common.theme.NearMeColor
import my.com.dorrevia.uikit_v2.common.utils.cColor

object QuantitySelectorDefaults {

    /**
     * As a composable getter with no backing field, it re-reads the theme and builds a new object
     * on every access.
     */
    private val DefaultColors: QuantitySelectorColors
        @Composable
        get() = QuantitySelectorColors(
            backgroundColor = NearMeColor.defaultBackground,
            textColor = cColor().tngdTextStrong,
            iconColor = cColor().tngdIconDark,
            disabledTextColor = cColor().tngdTextStrong,
            disabledIconColor = cColor().tngdIconDisabled,
            borderColor = cColor().tngdBorderMedium
        )
    @Composable
    fun colors(
        backgroundColor: Color = cColor().tngdBackgroundLight,
        textColor: Color = cColor().tngdTextStrong,
        iconColor: Color = cColor().tngdIconDark,
        disabledTextColor: Color = cColor().tngdTextStrong,
        disabledIconColor: Color = cColor().tngdIconDisabled,
        borderColor: Color = cColor().tngdBorderMedium,
    ): QuantitySelectorColors {
        // Any single colour that differs by value is enough to build a new instance.
        return if (backgroundColor != DefaultColors.backgroundColor
            || textColor != DefaultColors.textColor
            || iconColor != DefaultColors.iconColor
            || disabledTextColor != DefaultColors.disabledTextColor
            || disabledIconColor != DefaultColors.disabledIconColor
            || borderColor != DefaultColors.borderColor
        ) {
            QuantitySelectorColors(
                backgroundColor,
                textColor,
                iconColor,
                disabledTextColor,
                disabledIconColor,
                borderColor
            )
        } else {
            DefaultColors
        }
    }
}
