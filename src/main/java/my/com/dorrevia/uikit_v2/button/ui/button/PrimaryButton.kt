/*
 * Builds primary buttons in three sizes as thin wrappers over ButtonComponent. Each public
 * composable passes ButtonComponent a lambda that builds a ButtonAttr for its size, with
 * TngdAppTheme as the receiver. All three sizes share generateButtonColor, which maps the Primary
 * state to theme colours. The sizes differ only in padding, height, corner radius, icon size and
 * text style, and all use a 1dp border stroke and pass the leading and trailing icons through
 * unchanged to startIconDrawable and endIconDrawable.
 */
package my.com.dorrevia.uikit_v2.button.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.button.model.BUTTON_ICON_SIZE_LARGE
import my.com.dorrevia.uikit_v2.button.model.BUTTON_ICON_SIZE_MEDIUM
import my.com.dorrevia.uikit_v2.button.model.BUTTON_ICON_SIZE_SMALL
import my.com.dorrevia.uikit_v2.button.model.ButtonAttr
import my.com.dorrevia.uikit_v2.button.model.ButtonColorAttr
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentPadding
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * The attributes are not built here. The lambda closes over state and both icons, so ButtonAttr is
 * only built when ButtonComponent invokes it, inside a composable context with the theme as
 * receiver.
 */
@Composable
fun LargePrimaryButton(
    attr: ComponentAttr? = ComponentAttr(),
    state: CButtonState.Primary?,
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    onClickAction: () -> Unit,
    alpha: Float
) {
    ButtonComponent(
        attr = attr,
        text = text,
        state = state,
        buttonAttrBlock = { TngdAppTheme.largeButtonAttr(state, leadingIcon, trailingIcon) },
        onClickAction = onClickAction,
        alpha = alpha
    )
}

/**
 * Identical to LargePrimaryButton except that the lambda builds the medium attributes.
 */
@Composable
fun MediumPrimaryButton(
    attr: ComponentAttr? = ComponentAttr(),
    state: CButtonState.Primary?,
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    onClickAction: () -> Unit,
    alpha: Float
) {
    ButtonComponent(
        attr = attr,
        text = text,
        state = state,
        buttonAttrBlock = { TngdAppTheme.mediumButtonAttr(state, leadingIcon, trailingIcon) },
        onClickAction = onClickAction,
        alpha = alpha
    )
}

/**
 * Identical to the other sizes except that the lambda builds the small attributes, which use a
 * smaller text style.
 */
@Composable
fun SmallPrimaryButton(
    attr: ComponentAttr? = ComponentAttr(),
    state: CButtonState.Primary?,
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    onClickAction: () -> Unit,
    alpha: Float
) {
    ButtonComponent(
        attr = attr,
        text = text,
        state = state,
        buttonAttrBlock = { TngdAppTheme.smallButtonAttr(state, leadingIcon, trailingIcon) },
        onClickAction = onClickAction,
        alpha = alpha
    )
}

/**
 * Sets no borderColor, so whatever default ButtonColorAttr declares applies to the Active and null
 * states.
 */
@Composable
private fun activeButtonColor(theme: TngdAppTheme): ButtonColorAttr {
    return ButtonColorAttr(
        defaultBackgroundColor = theme.colors.tngdActionPrimaryDefault,
        pressedBackgroundColor = theme.colors.tngdActionPrimaryPressed,
        textColor = theme.colors.tngdTextVeryLight
    )
}

@Composable
private fun generateButtonColor(theme: TngdAppTheme, primary: CButtonState.Primary?): ButtonColorAttr {
    // The when needs no else because it covers every Primary case plus null, and null falls back
    // to the Active colours.
    return when (primary) {
        CButtonState.Primary.Active, null -> activeButtonColor(theme)
        // Alert is the only state that sets an explicit borderColor, and its pressed background
        // comes from an icon colour token.
        CButtonState.Primary.Alert -> ButtonColorAttr(
            defaultBackgroundColor = theme.colors.tngdAlertDefault,
            pressedBackgroundColor = theme.colors.tngdIconAlertDark,
            textColor = theme.colors.tngdTextVeryLight,
            borderColor = theme.colors.tngdBorderAlertDark
        )
        // Sets no pressed or border colour, so the ButtonColorAttr defaults apply to those two
        // fields.
        CButtonState.Primary.Disabled -> ButtonColorAttr(
            defaultBackgroundColor = theme.colors.tngdActionPrimaryDisabled,
            textColor = theme.colors.tngdTextDisabled
        )
    }
}

@Composable
private fun TngdAppTheme.largeButtonAttr(
    primary: CButtonState.Primary?,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null
): ButtonAttr {
    // Vertical padding of 12 + 12 = 24dp against a 48dp height, which is the same 24dp total as
    // the medium size at its smaller height.
    return ButtonAttr(
        buttonColorAttr = generateButtonColor(this, primary),
        textStyle = typography.subTitle,
        padding = ComponentPadding(
            start = 16.dp,
            top = 12.dp,
            end = 16.dp,
            bottom = 12.dp
        ),
        borderStroke = 1.dp,
        height = 48.dp,
        cornerRadius = 16.dp,
        iconSize = BUTTON_ICON_SIZE_LARGE.dp,
        startIconDrawable = leadingIcon,
        endIconDrawable = trailingIcon,
    )
}

@Composable
private fun TngdAppTheme.mediumButtonAttr(
    primary: CButtonState.Primary?,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null
): ButtonAttr {
    // Keeps the large size's 16dp horizontal padding and corner radius, but has 8 + 8 = 16dp of
    // vertical padding against a 40dp height.
    return ButtonAttr(
        buttonColorAttr = generateButtonColor(this, primary),
        textStyle = typography.subTitle,
        padding = ComponentPadding(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 8.dp
        ),
        borderStroke = 1.dp,
        height = 40.dp,
        cornerRadius = 16.dp,
        iconSize = BUTTON_ICON_SIZE_MEDIUM.dp,
        startIconDrawable = leadingIcon,
        endIconDrawable = trailingIcon,
    )
}

@Composable
private fun TngdAppTheme.smallButtonAttr(
    primary: CButtonState.Primary?,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null
): ButtonAttr {
    // Shrinks every dimension: 10dp horizontal and 5dp vertical padding, a 32dp height and a 12dp
    // corner radius. It uses caption text instead of subTitle.
    return ButtonAttr(
        buttonColorAttr = generateButtonColor(this, primary),
        textStyle = typography.caption,
        padding = ComponentPadding(
            start = 10.dp,
            top = 5.dp,
            end = 10.dp,
            bottom = 5.dp
        ),
        borderStroke = 1.dp,
        height = 32.dp,
        cornerRadius = 12.dp,
        iconSize = BUTTON_ICON_SIZE_SMALL.dp,
        startIconDrawable = leadingIcon,
        endIconDrawable = trailingIcon,
    )
}
