/*
 * Builds the colors and secondary text style for a tooltip from its state. The current color and
 * text-style tokens come from cColor and cTextStyle, and one branch per state picks from them to
 * fill a ToolTipsVariant.
 */
package my.com.dorrevia.uikit_v2.guidedui.tooltips.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.guidedui.common.model.ToolTipsState
import my.com.dorrevia.uikit_v2.guidedui.tooltips.model.ToolTipsVariant

@Composable
fun ToolTipsState.generateVariantByState(): ToolTipsVariant {
    val color = cColor()
    val textStyle = cTextStyle()
    // The variant is rebuilt only when the receiver state changes; otherwise the cached one is
    // returned.
    return remember(this) {
        // Every branch uses tngdIconLight and textStyle.xSmall, so states differ only in
        // background and text color.
        when (this) {
            // DEFAULT is the only state using tngdTextMedium; the other three use
            // tngdTextVeryLight.
            ToolTipsState.DEFAULT -> ToolTipsVariant(
                backgroundColor = color.tngdBackgroundDefault,
                textColor = color.tngdTextMedium,
                iconColor = color.tngdIconLight,
                secondaryTextStyle = textStyle.xSmall
            )

            ToolTipsState.ALERT -> ToolTipsVariant(
                backgroundColor = color.tngdAlertDark,
                textColor = color.tngdTextVeryLight,
                iconColor = color.tngdIconLight,
                secondaryTextStyle = textStyle.xSmall
            )

            ToolTipsState.PENDING -> ToolTipsVariant(
                backgroundColor = color.tngdPendingStrong,
                textColor = color.tngdTextVeryLight,
                iconColor = color.tngdIconLight,
                secondaryTextStyle = textStyle.xSmall
            )

            ToolTipsState.INVERTED -> ToolTipsVariant(
                backgroundColor = color.tngdBackgroundStrongBlue,
                textColor = color.tngdTextVeryLight,
                iconColor = color.tngdIconLight,
                secondaryTextStyle = textStyle.xSmall
            )
        }
    }
}
