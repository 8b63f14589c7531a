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
 * Large variant: 48dp tall with 12dp vertical padding on each side, leaving 24dp for the subTitle
 * label and icons.
 */
@Composable
fun LargePrimaryButton(
    attr: ComponentAttr? = ComponentAttr(),
    state: CButtonState.Primary,
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    onClickAction: () -> Unit,
    elevation: Float
) {
    // The attributes are passed as a lambda, so ButtonComponent resolves them in its own
    // composition, and the theme colours and typography are read there.
    ButtonComponent(
        componentAttr = attr,
        text = text,
        state = state,
        buttonAttr = { TngdAppTheme.largeButtonAttr(state, elevation, leadingIcon, trailingIcon) },
        onClickAction = onClickAction
    )
}

/**
 * Medium variant: 40dp tall with 8dp vertical padding on each side, leaving 24dp, the same content
 * height as the large button.
 */
@Composable
fun MediumPrimaryButton(
    attr: ComponentAttr? = ComponentAttr(),
    state: CButtonState.Primary,
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    onClickAction: () -> Unit,
    elevation: Float
) {
    ButtonComponent(
        componentAttr = attr,
        text = text,
        state = state,
        buttonAttr = { TngdAppTheme.mediumButtonAttr(state, elevation, leadingIcon, trailingIcon) },
        onClickAction = onClickAction
    )
}

/**
 * Small variant: 32dp tall with 5dp vertical padding on each side, leaving 22dp, and uses caption
 * text with a 12dp radius instead of 16dp.
 */
@Composable
fun SmallPrimaryButton(
    attr: ComponentAttr? = ComponentAttr(),
    state: CButtonState.Primary,
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    onClickAction: () -> Unit,
    elevation: Float
) {
    ButtonComponent(
        componentAttr = attr,
        text = text,
        state = state,
        buttonAttr = { TngdAppTheme.smallButtonAttr(state, elevation, leadingIcon, trailingIcon) },
        onClickAction = onClickAction
    )
}

@Composable
private fun activeButtonColor(theme: TngdAppTheme): ButtonColorAttr {
    // contentColor uses the pressed shade rather than the default one, so icons stand apart from
    // the container fill in the active state.
    return ButtonColorAttr(
        containerColor = theme.colors.tngdActionPrimaryDefault,
        contentColor = theme.colors.tngdActionPrimaryPressed,
        labelColor = theme.colors.tngdTextVeryLight
    )
}

@Composable
private fun generateButtonColor(theme: TngdAppTheme, primary: CButtonState.Primary): ButtonColorAttr {
    // The when has no else branch, so adding a new CButtonState.Primary value stops this from
    // compiling until a colour set is given for it.
    return when (primary) {
        CButtonState.Primary.Active -> activeButtonColor(theme)
        CButtonState.Primary.Alert -> ButtonColorAttr(
            containerColor = theme.colors.tngdAlertDefault,
            contentColor = theme.colors.tngdIconAlertDark,
            labelColor = theme.colors.tngdTextVeryLight,
            borderColor = theme.colors.tngdBorderAlertDark
        )
        // Disabled sets no contentColor or borderColor, so those take whatever defaults
        // ButtonColorAttr declares, while Alert is the only state that sets a border colour.
        CButtonState.Primary.Disabled -> ButtonColorAttr(
            containerColor = theme.colors.tngdActionPrimaryDisabled,
            labelColor = theme.colors.tngdTextDisabled
        )
    }
}

@Composable
private fun TngdAppTheme.largeButtonAttr(
    primary: CButtonState.Primary,
    elevation: Float,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null
): ButtonAttr {
    // All three sizes share a 1dp border width; whether it shows depends on the border colour
    // chosen for the state.
    return ButtonAttr(
        buttonColor = generateButtonColor(this, primary),
        textStyle = typography.subTitle,
        padding = ComponentPadding(
            paddingStart = 16.dp,
            paddingTop = 12.dp,
            paddingEnd = 16.dp,
            paddingBottom = 12.dp
        ),
        borderWidth = 1.dp,
        containerHeight = 48.dp,
        radius = 16.dp,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        elevation = elevation
    )
}

@Composable
private fun TngdAppTheme.mediumButtonAttr(
    primary: CButtonState.Primary,
    elevation: Float,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null
): ButtonAttr {
    return ButtonAttr(
        buttonColor = generateButtonColor(this, primary),
        textStyle = typography.subTitle,
        padding = ComponentPadding(
            paddingStart = 16.dp,
            paddingTop = 8.dp,
            paddingEnd = 16.dp,
            paddingBottom = 8.dp
        ),
        borderWidth = 1.dp,
        containerHeight = 40.dp,
        radius = 16.dp,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        elevation = elevation
    )
}

@Composable
private fun TngdAppTheme.smallButtonAttr(
    primary: CButtonState.Primary,
    elevation: Float,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null
): ButtonAttr {
    return ButtonAttr(
        buttonColor = generateButtonColor(this, primary),
        textStyle = typography.caption,
        padding = ComponentPadding(
            paddingStart = 10.dp,
            paddingTop = 5.dp,
            paddingEnd = 10.dp,
            paddingBottom = 5.dp
        ),
        borderWidth = 1.dp,
        containerHeight = 32.dp,
        radius = 12.dp,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        elevation = elevation
    )
}
