/*
 * Builds tertiary buttons, which have a transparent background and border, in three sizes by
 * handing a size-specific ButtonAttr builder to ButtonComponent. Each public composable passes its
 * caller's attr, text, state, click action and alpha through unchanged and differs only in which
 * private attr builder it wraps. Every builder gets its colors from generateButtonColor, which
 * maps the Tertiary state to a ButtonColorAttr taken from TngdAppTheme colors, then adds the
 * typography, padding, height and icon size for its size. A null state renders with the ActiveBlue
 * colors.
 */
package my.com.dorrevia.uikit_v2.button.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.button.model.ButtonAttr
import my.com.dorrevia.uikit_v2.button.model.ButtonColorAttr
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentPadding
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
fun LargeTertiaryButton(
    attr: ComponentAttr? = ComponentAttr(),
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    state: CButtonState.Tertiary?,
    padding: ComponentPadding? = null,
    onClickAction: () -> Unit,
    alpha: Float
) {
    // The attributes go over as a lambda rather than a built value; onClickAction and alpha follow
    // the named buttonAttrBlock by position, so they must stay in ButtonComponent's parameter
    // order.
    ButtonComponent(
        attr, text, state,
        buttonAttrBlock = {
            largeButtonAttr(
                TngdAppTheme,
                padding,
                state,
                leadingIcon,
                trailingIcon
            )
        },
        onClickAction,
        alpha
    )
}

@Composable
fun MediumTertiaryButton(
    attr: ComponentAttr? = ComponentAttr(),
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    state: CButtonState.Tertiary?,
    padding: ComponentPadding? = null,
    onClickAction: () -> Unit,
    alpha: Float
) {
    // Same as the large variant except that it wraps mediumButtonAttr; state and padding are
    // passed through unchanged, so overrides behave the same across sizes.
    ButtonComponent(
        attr, text, state,
        buttonAttrBlock = {
            mediumButtonAttr(
                TngdAppTheme,
                padding,
                state,
                leadingIcon,
                trailingIcon
            )
        },
        onClickAction,
        alpha
    )

}

@Composable
fun SmallTertiaryButton(
    attr: ComponentAttr? = ComponentAttr(),
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    state: CButtonState.Tertiary?,
    padding: ComponentPadding? = null,
    onClickAction: () -> Unit,
    alpha: Float
) {
    // State still picks the color here, while smallButtonAttr supplies the caption text style and
    // 12dp icons.
    ButtonComponent(
        attr, text, state,
        buttonAttrBlock = {
            smallButtonAttr(
                TngdAppTheme,
                padding,
                state,
                leadingIcon,
                trailingIcon

            )
        },
        onClickAction,
        alpha
    )
}


@Composable
private fun activeButtonColor(theme: TngdAppTheme): ButtonColorAttr {
    // Default tertiary palette, also used when the state is null: transparent background and
    // borders, with the pressed text color taken from the primary pressed action color.
    return ButtonColorAttr(
        Color.Transparent,
        textColor = theme.colors.tngdTextActive,
        pressedTextColor = theme.colors.tngdActionPrimaryPressed,
        borderColor = Color.Transparent,
        pressedBorderColor = Color.Transparent
    )
}

@Composable
private fun activeGreyButtonColor(theme: TngdAppTheme): ButtonColorAttr {
    return ButtonColorAttr(
        Color.Transparent,
        textColor = theme.colors.tngdTextMedium,
        pressedTextColor = theme.colors.tngdActionPrimaryPressed,
        borderColor = Color.Transparent,
        pressedBorderColor = Color.Transparent
    )
}

@Composable
private fun alertButtonColor(theme: TngdAppTheme): ButtonColorAttr {
    // Unlike the active palettes, pressedBorderColor is not passed here, so it takes whatever
    // ButtonColorAttr defaults to.
    return ButtonColorAttr(
        Color.Transparent,
        textColor = theme.colors.tngdTextAlert,
        pressedTextColor = theme.colors.tngdIconAlertDark,
        borderColor = Color.Transparent
    )
}

@Composable
private fun disabledButtonColor(theme: TngdAppTheme): ButtonColorAttr {
    // Only the resting text color is set; no pressed colors are passed, so they stay at
    // ButtonColorAttr's defaults.
    return ButtonColorAttr(
        Color.Transparent,
        textColor = theme.colors.tngdTextDisabled,
        borderColor = Color.Transparent
    )
}

@Composable
private fun generateButtonColor(
    theme: TngdAppTheme,
    tertiary: CButtonState.Tertiary?
): ButtonColorAttr {
    // The when has no else branch and covers the four Tertiary cases plus null, so a new Tertiary
    // case stops this from compiling until it is mapped.
    return when (tertiary) {
        CButtonState.Tertiary.ActiveBlue, null -> activeButtonColor(theme)
        CButtonState.Tertiary.ActiveGrey -> activeGreyButtonColor(theme)
        CButtonState.Tertiary.Alert -> alertButtonColor(theme)
        CButtonState.Tertiary.Disabled -> disabledButtonColor(theme)
    }
}

@Composable
private fun largeButtonAttr(
    theme: TngdAppTheme,
    padding: ComponentPadding? = null,
    tertiary: CButtonState.Tertiary?,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null
): ButtonAttr {
    // A caller's padding replaces all four default sides at once, with no per-side merge; with the
    // defaults, the 12dp top and bottom padding add up to 24dp of the 48dp height.
    return ButtonAttr(
        generateButtonColor(theme, tertiary),
        textStyle = theme.typography.subTitle,
        padding ?: ComponentPadding(
            start = 16.dp,
            end = 16.dp,
            top = 12.dp,
            bottom = 12.dp
        ),
        cornerRadius = 0.dp,
        height = 48.dp,
        iconSize = 16.dp,
        startIconDrawable = leadingIcon,
        endIconDrawable = trailingIcon,
    )
}

@Composable
private fun mediumButtonAttr(
    theme: TngdAppTheme,
    padding: ComponentPadding? = null,
    tertiary: CButtonState.Tertiary?,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null
): ButtonAttr {
    // Keeps the subTitle style and 16dp icons of the large size; only the vertical padding (8dp
    // each, 16dp in all) and the height (40dp) shrink.
    return ButtonAttr(
        generateButtonColor(theme, tertiary),
        textStyle = theme.typography.subTitle,
        padding ?: ComponentPadding(
            start = 16.dp,
            end = 16.dp,
            top = 8.dp,
            bottom = 8.dp
        ),
        cornerRadius = 0.dp,
        height = 40.dp,
        iconSize = 16.dp,
        startIconDrawable = leadingIcon,
        endIconDrawable = trailingIcon,
    )
}

@Composable
private fun smallButtonAttr(
    theme: TngdAppTheme,
    padding: ComponentPadding? = null,
    tertiary: CButtonState.Tertiary?,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null
): ButtonAttr {
    // The smallest size switches to caption text and 12dp icons; its 5dp top and bottom padding
    // add up to 10dp of the 32dp height.
    return ButtonAttr(
        generateButtonColor(theme, tertiary),
        textStyle = theme.typography.caption,
        padding ?: ComponentPadding(
            start = 16.dp,
            end = 16.dp,
            top = 5.dp,
            bottom = 5.dp
        ),
        cornerRadius = 0.dp,
        height = 32.dp,
        iconSize = 12.dp,
        startIconDrawable = leadingIcon,
        endIconDrawable = trailingIcon,
    )
}
