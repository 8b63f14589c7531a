/*
 * Draws secondary-style buttons in three sizes, all rendered by ButtonComponent. Each public
 * composable passes its attr, text, state, click handler and alpha straight through, along with a
 * lambda that builds the size-specific ButtonAttr. All three size builders share
 * generateButtonColor, which maps the Secondary state to TngdAppTheme colors and treats a null
 * state as Active. The sizes differ only in height, padding, text style and icon size; every size
 * uses a 1dp border.
 */
package my.com.dorrevia.uikit_v2.button.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.button.model.ButtonAttr
import my.com.dorrevia.uikit_v2.button.model.ButtonColorAttr
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentPadding
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * large Secondary Button
 */
@Composable
fun LargeSecondaryButton(
    attr: ComponentAttr? = ComponentAttr(),
    state: CButtonState.Secondary?,
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    onClickAction: () -> Unit,
    alpha: Float
) {
    // The attributes go in as a lambda rather than a ready ButtonAttr, so ButtonComponent decides
    // when to build them. The lambda must be composable because largeButtonAttr is @Composable.
    ButtonComponent(
        attr,
        text,
        state,
        {
            // Large size is 48dp high, uses subTitle text and 16dp icons. leadingIcon and
            // trailingIcon are passed on unchanged as the start and end icon drawables.
            largeButtonAttr(TngdAppTheme, state, leadingIcon, trailingIcon)
        },
        onClickAction,
        alpha
    )
}

/**
 * medium Secondary Button
 */
@Composable
fun MediumSecondaryButton(
    attr: ComponentAttr? = ComponentAttr(),
    state: CButtonState.Secondary?,
    text: String,
    leadingIcon: Int?= null,
    trailingIcon: Int? = null,
    onClickAction: () -> Unit,
    alpha: Float
) {
    ButtonComponent(
        attr,
        text,
        state,
        {
            // Medium size keeps the large text style, horizontal padding and icon size, but drops
            // to 40dp height with 8dp vertical padding.
            mediumButtonAttr(TngdAppTheme, state, leadingIcon, trailingIcon)
        },
        onClickAction,
        alpha
    )
}

/**
 *  small Secondary Button
 */
@Composable
fun SmallSecondaryButton(
    attr: ComponentAttr? = ComponentAttr(),
    state: CButtonState.Secondary?,
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    onClickAction: () -> Unit,
    alpha: Float
) {
    ButtonComponent(
        attr,
        text,
        state,
        {
            // Small size is the most compact: 32dp high, caption text, 12dp icons and 10dp by 5dp
            // padding.
            smallButtonAttr(TngdAppTheme, state, leadingIcon,trailingIcon)
        },
        onClickAction,
        alpha
    )
}

/**
 * When pressed, the background moves from default to light, and the text and border both take the
 * pressed primary action color.
 */
@Composable
private fun activeButtonColor(theme: TngdAppTheme): ButtonColorAttr{
    return ButtonColorAttr(
        defaultBackgroundColor = theme.colors.tngdBackgroundDefault,
        pressedBackgroundColor = theme.colors.tngdBackgroundLight,
        textColor = theme.colors.tngdTextActive,
        pressedTextColor = theme.colors.tngdActionPrimaryPressed,
        borderColor = theme.colors.tngdActionPrimaryDefault,
        pressedBorderColor = theme.colors.tngdActionPrimaryPressed
    )
}

/**
 * return color component
 */
@Composable
private fun generateButtonColor(theme: TngdAppTheme, secondary: CButtonState.Secondary?): ButtonColorAttr{
    // Both null and Active map to the same palette, so a caller that gives no state gets the
    // active look.
    return when(secondary){
        CButtonState.Secondary.Active, null -> {
            activeButtonColor(theme)
        }

        // Alert uses the same default background as Active but alert colors for text and border,
        // with a dark alert icon color when pressed.
        CButtonState.Secondary.Alert -> {
            ButtonColorAttr(
                defaultBackgroundColor = theme.colors.tngdBackgroundDefault,
                pressedBackgroundColor = theme.colors.tngdBackgroundLightAlert,
                textColor = theme.colors.tngdTextAlert,
                pressedTextColor = theme.colors.tngdIconAlertDark,
                borderColor = theme.colors.tngdAlertDefault,
                pressedBorderColor = theme.colors.tngdIconAlertDark
            )
        }

        // Disabled sets no pressed colors, so those fields keep ButtonColorAttr's own defaults.
        CButtonState.Secondary.Disabled -> {
            ButtonColorAttr(
                defaultBackgroundColor = theme.colors.tngdBackgroundDefault,
                textColor = theme.colors.tngdTextDisabled,
                borderColor = theme.colors.tngdActionPrimaryDisabled
            )
        }
    }
}

@Composable
private fun largeButtonAttr(theme: TngdAppTheme, secondary: CButtonState.Secondary?, leadingIcon : Int? = null,
                            trailingIcon : Int? = null): ButtonAttr{
    // With 12dp top and bottom padding inside a 48dp height, 24dp is left for the text and icon
    // row.
    return ButtonAttr(
        buttonColorAttr = generateButtonColor(theme, secondary),
        textStyle = theme.typography.subTitle,
        padding = ComponentPadding(
            start = 16.dp,
            end = 16.dp,
            top = 12.dp,
            bottom = 12.dp
        ),
        borderStroke = 1.dp,
        height = 48.dp,
        iconSize = 16.dp,
        startIconDrawable = leadingIcon,
        endIconDrawable = trailingIcon,
    )
}

@Composable
private fun mediumButtonAttr(theme: TngdAppTheme, secondary: CButtonState.Secondary?,leadingIcon : Int? = null,
                             trailingIcon : Int? = null): ButtonAttr{
    // Here 8dp top and bottom padding inside 40dp also leaves 24dp of content height, the same as
    // the large size.
    return ButtonAttr(
        buttonColorAttr = generateButtonColor(theme, secondary),
        textStyle = theme.typography.subTitle,
        padding = ComponentPadding(
            start = 16.dp,
            end = 16.dp,
            top = 8.dp,
            bottom = 8.dp
        ),
        borderStroke = 1.dp,
        height = 40.dp,
        iconSize = 16.dp,
        startIconDrawable = leadingIcon,
        endIconDrawable = trailingIcon,
    )
}

@Composable
private fun smallButtonAttr(theme: TngdAppTheme, secondary: CButtonState.Secondary?,leadingIcon : Int? = null,
                            trailingIcon : Int? = null): ButtonAttr{
    // Here 5dp top and bottom padding inside 32dp leaves 22dp, which fits the smaller caption text
    // and 12dp icons.
    return ButtonAttr(
        buttonColorAttr = generateButtonColor(theme, secondary),
        textStyle = theme.typography.caption,
        padding = ComponentPadding(
            start = 10.dp,
            end = 10.dp,
            top = 5.dp,
            bottom = 5.dp
        ),
        borderStroke = 1.dp,
        height = 32.dp,
        iconSize = 12.dp,
        startIconDrawable = leadingIcon,
        endIconDrawable = trailingIcon,
    )
}
