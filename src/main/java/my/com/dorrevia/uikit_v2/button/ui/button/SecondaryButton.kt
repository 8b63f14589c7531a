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
    state: CButtonState.Secondary,
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    onClickAction: () -> Unit,
    width: Float
) {
    // Width is passed straight through with no clamping, so the caller decides the final button
    // width.
    ButtonComponent(
        attr,
        text,
        state,
        {
            // The attr lambda reads TngdAppTheme at composition, so a theme change recolours the
            // button without the caller passing colours.
            largeButtonAttr(TngdAppTheme, state, width, leadingIcon, trailingIcon)
        },
        onClickAction
    )
}

/**
 * medium Secondary Button
 */
@Composable
fun MediumSecondaryButton(
    attr: ComponentAttr? = ComponentAttr(),
    state: CButtonState.Secondary,
    text: String,
    leadingIcon: Int?= null,
    trailingIcon: Int? = null,
    onClickAction: () -> Unit,
    width: Float
) {
    ButtonComponent(
        attr,
        text,
        state,
        {
            mediumButtonAttr(TngdAppTheme, state, width, leadingIcon, trailingIcon)
        },
        onClickAction
    )
}

/**
 *  small Secondary Button
 */
@Composable
fun SmallSecondaryButton(
    attr: ComponentAttr? = ComponentAttr(),
    state: CButtonState.Secondary,
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    onClickAction: () -> Unit,
    width: Float
) {
    ButtonComponent(
        attr,
        text,
        state,
        {
            smallButtonAttr(TngdAppTheme, state, width, leadingIcon,trailingIcon)
        },
        onClickAction
    )
}

/**
 * Kept separate from generateButtonColor so the Active palette can be reused; leading and trailing
 * icons share the pressed primary colour while the border uses the default primary.
 */
@Composable
private fun activeButtonColor(theme: TngdAppTheme): ButtonColorAttr{
    return ButtonColorAttr(
        backgroundColor = theme.colors.tngdBackgroundDefault,
        fillColor = theme.colors.tngdBackgroundLight,
        textColor = theme.colors.tngdTextActive,
        leadingColor = theme.colors.tngdActionPrimaryPressed,
        borderColor = theme.colors.tngdActionPrimaryDefault,
        trailingColor = theme.colors.tngdActionPrimaryPressed
    )
}

/**
 * return color component
 */
@Composable
private fun generateButtonColor(theme: TngdAppTheme, secondary: CButtonState.Secondary): ButtonColorAttr{
    // The when is exhaustive over CButtonState.Secondary with no else branch, so adding a new
    // Secondary state fails compilation here until it gets a colour set.
    return when(secondary){
        CButtonState.Secondary.Active -> {
            activeButtonColor(theme)
        }

        CButtonState.Secondary.Alert -> {
            ButtonColorAttr(
                backgroundColor = theme.colors.tngdBackgroundDefault,
                fillColor = theme.colors.tngdBackgroundLightAlert,
                textColor = theme.colors.tngdTextAlert,
                leadingColor = theme.colors.tngdIconAlertDark,
                borderColor = theme.colors.tngdAlertDefault,
                trailingColor = theme.colors.tngdIconAlertDark
            )
        }

        // Disabled sets no fill, leading or trailing colour, so those take ButtonColorAttr's
        // defaults; icons and fill do not follow the disabled palette unless those defaults do.
        CButtonState.Secondary.Disabled -> {
            ButtonColorAttr(
                backgroundColor = theme.colors.tngdBackgroundDefault,
                textColor = theme.colors.tngdTextDisabled,
                borderColor = theme.colors.tngdActionPrimaryDisabled
            )
        }
    }
}

/**
 * All three sizes keep a 1dp secondaryEdge, so only height, padding, text style and icon size
 * differ between them.
 */
@Composable
private fun largeButtonAttr(theme: TngdAppTheme, secondary: CButtonState.Secondary, width: Float, leadingIcon : Int? = null,
                            trailingIcon : Int? = null): ButtonAttr{
    // Vertical padding 12 + 12 leaves 24dp of the 48dp height for the subTitle line and 16dp
    // icons.
    return ButtonAttr(
        attr = generateButtonColor(theme, secondary),
        textStyle = theme.typography.subTitle,
        verticalPadding = ComponentPadding(
            start = 16.dp,
            end = 16.dp,
            top = 12.dp,
            bottom = 12.dp
        ),
        secondaryEdge = 1.dp,
        componentHeight = 48.dp,
        iconSize = 16.dp,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        width = width
    )
}

@Composable
private fun mediumButtonAttr(theme: TngdAppTheme, secondary: CButtonState.Secondary, width: Float,leadingIcon : Int? = null,
                             trailingIcon : Int? = null): ButtonAttr{
    // Same as large but with padding 8 + 8 in a 40dp height, again leaving 24dp for content.
    return ButtonAttr(
        attr = generateButtonColor(theme, secondary),
        textStyle = theme.typography.subTitle,
        verticalPadding = ComponentPadding(
            start = 16.dp,
            end = 16.dp,
            top = 8.dp,
            bottom = 8.dp
        ),
        secondaryEdge = 1.dp,
        componentHeight = 40.dp,
        iconSize = 16.dp,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        width = width
    )
}

@Composable
private fun smallButtonAttr(theme: TngdAppTheme, secondary: CButtonState.Secondary, width: Float,leadingIcon : Int? = null,
                            trailingIcon : Int? = null): ButtonAttr{
    // Small drops to caption text and 12dp icons; padding 5 + 5 in 32dp leaves 22dp for content.
    return ButtonAttr(
        attr = generateButtonColor(theme, secondary),
        textStyle = theme.typography.caption,
        verticalPadding = ComponentPadding(
            start = 10.dp,
            end = 10.dp,
            top = 5.dp,
            bottom = 5.dp
        ),
        secondaryEdge = 1.dp,
        componentHeight = 32.dp,
        iconSize = 12.dp,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        width = width
    )
}
