/*
 * Builds Compose radio-button rows in four layouts: a bare button, a button with text and an icon,
 * a button with a label, main text and supporting text, and a button with text, an icon and a
 * badge. The three row layouts take their outer modifier from defaultContainerStyle, which paints
 * the rounded fill and, through DefaultBorderModifier, adds the checked highlight, the border,
 * click handling and inner padding. The caller owns the checked state; these functions only draw
 * it. The same onClick goes both to the row's clickable and to BuildRadioButton. Text colour and
 * style come from defaultTextColors and defaultTextStyle, chosen by checked, enabled and
 * highlighted.
 */
package my.com.dorrevia.uikit_v2.radiobutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import my.com.dorrevia.uikit_v2.badge.modal.CBadge
import my.com.dorrevia.uikit_v2.badge.modal.CBadgeState
import my.com.dorrevia.uikit_v2.common.modal.ImageData
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.label.model.CLabel
import my.com.dorrevia.uikit_v2.label.model.CLabelState
import unnamed.CRadioComponent

/**
 * The private constructor means the class is never created; callers use the companion functions as
 * CRadioButton.IconRadio and so on.
 */
public abstract class CRadioButton private constructor() {

    public companion object {

        /**
         * Draws the button on the side given by position, with text and an optional 24dp icon
         * between. highlighted has no default, so every caller must choose whether to get the
         * checked fill and border. containerColor is the fill used only when the row is both
         * highlighted and checked.
         */
        @Composable
        public fun IconRadio(
            position: Position,
            checked: Boolean,
            backgroundColor: Color = TngdAppTheme.colors.tngdBackgroundDefault,
            containerColor: Color = TngdAppTheme.colors.tngdBackgroundLightBlue,
            onClick: (() -> Unit)?,
            enabled: Boolean = true,
            mainText: String,
            icon: ImageData? = null,
            highlighted: Boolean
        ) {
            Row(
                modifier = defaultContainerStyle(
                    backgroundColor,
                    containerColor,
                    checked,
                    highlighted,
                    enabled,
                    onClick
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only LEFT and RIGHT draw a button, so any other position value shows text and
                // icon with no button.
                if (position == Position.LEFT) {
                    BuildRadioButton(
                        modifier = Modifier
                            .padding(8.dp)
                            .width(24.dp)
                            .height(24.dp),
                        checked,
                        onClick,
                        enabled = enabled
                    )
                }

                // Weight with fill true makes this middle row take all width the button leaves,
                // which pushes a RIGHT button to the far edge.
                Row(
                    modifier = Modifier.weight(1f, true),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (mainText.isNotEmpty()) {
                        // Weight with fill false lets long text shrink and wrap within its two
                        // lines, so the icon after it keeps its 24dp instead of being squeezed
                        // out.
                        DefaultMainText(
                            mainText,
                            checked = checked,
                            enabled = enabled,
                            highlighted = highlighted,
                            modifier = Modifier.weight(1f, false)
                        )
                    }
                    // The 8dp gap stays even when there is no icon or no text.
                    Spacer(Modifier.width(8.dp))
                    if (icon != null) {
                        BuildImageIcon(icon, enabled)
                    }
                }

                if (position == Position.RIGHT) {
                    BuildRadioButton(
                        modifier = Modifier
                            .padding(8.dp)
                            .width(24.dp)
                            .height(24.dp),
                        checked,
                        onClick,
                        enabled = enabled
                    )
                }
            }
        }

        /**
         * Stacks an optional label, the main text and optional supporting text beside the button.
         * position is nullable, and null draws no button. labelState null falls back to the light
         * success style when the label is shown.
         */
        @Composable
        public fun TextRadio(
            position: Position? = Position.LEFT,
            checked: Boolean,
            onClick: (() -> Unit)?,
            enabled: Boolean = true,
            mainText: String,
            supportingText: String? = "",
            label: String? = "",
            labelState: CLabelState.Primary? = CLabelState.Primary.Light.Success,
            centerVertically: Boolean = false,
            highlighted: Boolean = false,
            backgroundColor: Color = TngdAppTheme.colors.tngdBackgroundDefault
        ) {
            // A left-aligned radio without a label uses the default background; otherwise light blue
            val containerColor = if(position == Position.LEFT && label.isNullOrEmpty())  TngdAppTheme.colors.tngdBackgroundDefault else TngdAppTheme.colors.tngdBackgroundLightBlue

            Row(
                modifier = defaultContainerStyle(
                    backgroundColor,
                    containerColor,
                    checked,
                    highlighted,
                    enabled,
                    onClick
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = if (centerVertically) Alignment.CenterVertically else Alignment.Top,
            ) {
                if (position == Position.LEFT) {

                        BuildRadioButton(
                            modifier = Modifier
                                .padding(8.dp)
                                .width(24.dp)
                                .height(24.dp),
                            checked,
                            onClick,
                            enabled = enabled
                        )

                }
                // The start padding sets the text 8dp in from the button. Weight 1 keeps a RIGHT
                // button at the end.
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (!label.isNullOrEmpty()) {
                        CLabel.Primary.Medium(text = label, state = labelState ?: CLabelState.Primary.Light.Success)
                    }
                    // The 2dp spacers stay even when the text around them is empty, so the column
                    // keeps a fixed rhythm.
                    Spacer(Modifier.height(2.dp))
                    if (mainText.isNotEmpty()) {
                        DefaultMainText(mainText, checked = checked, enabled = enabled, highlighted = highlighted)
                    }
                    Spacer(Modifier.height(2.dp))
                    if (!supportingText.isNullOrEmpty()) {
                        DefaultSupportingText(supportingText, checked)
                    }
                }
                if (position == Position.RIGHT) {

                        BuildRadioButton(
                            modifier = Modifier
                                .padding(8.dp)
                                .width(24.dp)
                                .height(24.dp),
                            checked,
                            onClick,
                            enabled = enabled
                        )

                }
            }
        }

        /**
         * Draws only the 24dp button with 8dp padding, with no container, text, border or
         * row-level click handling.
         */
        @Composable
        public fun SimpleRadio(
            checked: Boolean = false,
            onClick: (() -> Unit)?,
            enabled: Boolean = true,
        ) {
            BuildRadioButton(
                modifier = Modifier
                    .padding(8.dp)
                    .size(24.dp),
                checked,
                onClick,
                enabled = enabled
            )
        }

        /**
         * Puts the main text and icon at the start, and a badge followed by the button at the end.
         * highlighted defaults to true here, unlike TextRadio.
         */
        @Composable
        public fun BadgeRadio(
            checked: Boolean,
            backgroundColor: Color = TngdAppTheme.colors.tngdBackgroundLightBlue,
            icon: ImageData? = null,
            onClick: (() -> Unit)?,
            enabled: Boolean = true,
            mainText: String,
            badgeText: String,
            badgeState: CBadgeState.Text,
            highlighted: Boolean = true,
            containerColor: Color = TngdAppTheme.colors.tngdBackgroundDefault
        ) {

            // Arguments are placed by position, so containerColor becomes the outer fill and
            // backgroundColor the checked highlight fill. With the defaults, that gives a
            // default-coloured row that turns light blue when checked.
            Row(
                modifier = defaultContainerStyle(
                    containerColor,
                    backgroundColor,
                    checked,
                    highlighted,
                    enabled,
                    onClick
                ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight with fill false lets this group shrink for long text but not stretch.
                // SpaceBetween then pushes the badge group to the end.
                Row(
                    modifier = Modifier.weight(1f, false),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    if (mainText.isNotEmpty()) {
                        DefaultMainText(
                            mainText,
                            checked = checked,
                            enabled = enabled,
                            highlighted = highlighted,
                            modifier = Modifier.weight(1f, false)
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    if (icon != null) {
                        BuildImageIcon(icon, enabled)
                    }
                    Spacer(Modifier.width(8.dp))
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty badgeText drops the badge, and the button alone stays at the end.
                    if (badgeText.isNotEmpty()) {
                        CBadge.Text.Medium(
                            state = badgeState,
                            text = badgeText
                        )
                    }

                    BuildRadioButton(
                        modifier = Modifier
                            .padding(8.dp)
                            .width(24.dp)
                            .height(24.dp),
                        checked,
                        onClick,
                        enabled = enabled
                    )
                }
            }
        }
    }

}

/**
 * A thin wrapper that passes checked as selected to CRadioComponent, so every layout draws its
 * button through one call.
 */
@Composable
fun BuildRadioButton(modifier: Modifier = Modifier, checked: Boolean, onClick: (() -> Unit)?, enabled: Boolean = true) {
    CRadioComponent(
        selected = checked, onClick = onClick, modifier = modifier, enabled = enabled
    )
}

@Composable
private fun BuildImageIcon(data: ImageData, isEnabled: Boolean) {
    // when covers both ImageData cases, loading from a drawable resource or from a URL.
    when (data) {
        is ImageData.ImgRes -> {
            // A resource ID of 0 is not a valid Android resource, so it is replaced by defaultRes.
            // Disabled icons are drawn at 60% opacity, as in the URL case.
            Image(
                painter = painterResource(if (data.imgRes == 0) data.defaultRes else data.imgRes),
                contentDescription = "Radio Icon By Res",
                modifier = Modifier.size(24.dp),
                alpha = if (isEnabled) 1.0f else 0.6f
            )
        }

        is ImageData.ImgUrl -> {
            // Coil's AsyncImage shows defaultRes as the error painter when the URL fails to load.
            AsyncImage(
                model = data.imgUrl,
                contentDescription = "Radio Icon By Url",
                modifier = Modifier.size(24.dp),
                error = painterResource(data.defaultRes),
                alpha = if (isEnabled) 1.0f else 0.6f
            )
        }
    }
}

/**
 * The order of modifiers matters. The highlight fill comes before clickable so the ripple draws
 * over it. The border comes after, and the 8dp padding comes last, so content sits inside both.
 * Without highlight, both steps add nothing and only the click handling and padding apply.
 */
@Composable
fun Modifier.DefaultBorderModifier(checked: Boolean, highlighted: Boolean, enabled: Boolean, backgroundColor: Color, onClick: (() -> Unit)?): Modifier {
    return this
        .then(if (highlighted) {
            Modifier.background(
                if (checked) backgroundColor else Color.Transparent,
                RoundedCornerShape(8.dp)
            )
        } else {
            Modifier
        })
        .clickable(enabled = enabled, onClick = { if (enabled) onClick?.invoke() })
        .then(if (highlighted) {
            Modifier.border(
                width = (if (checked && enabled) 2 else 1).dp,
                color = if (checked) TngdAppTheme.colors.tngdIconActive else TngdAppTheme.colors.tngdBorderMedium,
                shape = RoundedCornerShape(8.dp)
            )
        } else {
            Modifier
        })
        .padding(8.dp)
}

@Composable
fun DefaultMainText(mainText: String, checked: Boolean, enabled: Boolean, highlighted: Boolean, modifier: Modifier = Modifier) {
    // Text is capped at two lines. Colour and style follow the same three flags, so the callers'
    // highlight rules stay consistent.
    Text(
        text = mainText,
        modifier = modifier,
        color = defaultTextColors(checked, enabled, highlighted),
        maxLines = 2,
        style = defaultTextStyle(checked, enabled, highlighted),
    )
}

@Composable
fun DefaultSupportingText(supportingText: String, checked: Boolean) {
    // Supporting text can run to three lines and turns darker when the option is checked.
    Text(text = supportingText,
        color = if (checked) TngdAppTheme.colors.tngdTextMedium else TngdAppTheme.colors.tngdTextLight,
        maxLines = 3,
        style = TngdAppTheme.typography.small
    )
}

/**
 * Paints backgroundColor under the whole rounded shape and fills the size the parent allows.
 * borderBackgroundColor is used only as the checked highlight fill inside DefaultBorderModifier.
 */
@Composable
fun defaultContainerStyle(backgroundColor: Color, borderBackgroundColor: Color, checked: Boolean, highlighted: Boolean, enabled: Boolean, onClick: (() -> Unit)?): Modifier {
    return Modifier
        .background(backgroundColor, RoundedCornerShape(8.dp))
        .fillMaxSize()
        .DefaultBorderModifier(
            checked = checked,
            highlighted = highlighted,
            enabled = enabled,
            backgroundColor = borderBackgroundColor,
            onClick = onClick
        )
}

@Composable
fun defaultTextColors(checked: Boolean, enabled: Boolean, highlighted: Boolean): Color {
    // The branches are checked in order, so a highlighted, checked row keeps the active colour
    // even when disabled. Otherwise, disabled rows get the medium colour and enabled rows the
    // strong one.
    return if (highlighted && checked) TngdAppTheme.colors.tngdTextActive
    else if (!enabled) TngdAppTheme.colors.tngdTextMedium
    else TngdAppTheme.colors.tngdTextStrong
}

@Composable
fun defaultTextStyle(checked: Boolean, enabled: Boolean, highlighted: Boolean): TextStyle {
    // Only the enabled, highlighted and checked case gets the highlight style; every other
    // combination, disabled ones included, falls to body.
    return if (enabled && !highlighted && !checked) TngdAppTheme.typography.body
    else if (enabled && highlighted && checked) TngdAppTheme.typography.highlight
    else TngdAppTheme.typography.body
}
