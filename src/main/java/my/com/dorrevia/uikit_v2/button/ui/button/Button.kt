/*
 * Renders a themed, single-line text button with optional start and end icons, taking its colours,
 * height, padding, corner radius and text style from a ButtonAttr built by the caller's composable
 * block. Touches bypass the Material Button's onClick: a pointer interop filter sets a remembered
 * press flag and runs a throttled action when a release lands inside the button. The press flag
 * drives both the background and the text colour, so each press and release recomposes the
 * content. The Disabled state of any of the three button styles both disables the Button and drops
 * the filter.
 */
package my.com.dorrevia.uikit_v2.button.ui.button

import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.button.model.ButtonAttr
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.ThrottleClickImpl
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.domain.widthSize
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

@Composable
fun ButtonComponent(
    attr: ComponentAttr?,
    text: String,
    state: CButtonState?,
    buttonAttrBlock: @Composable () -> ButtonAttr,
    onClickAction: () -> Unit,
    alpha: Float = 1f,
) {
    // Shadows the nullable parameter, so a null attr falls back to a default ComponentAttr for the
    // modifier and width.
    val attr = attr ?: ComponentAttr()
    TngdTheme(TextStyleVersion.VERSION_1) {
        // Written only by the pointer filter and read here and in ButtonText, so both colours
        // follow the finger.
        val isPressed = remember { mutableStateOf(false) }
        val buttonAttr: ButtonAttr = buttonAttrBlock()

        // disabledContainerColor gets this same value below, so a disabled button keeps its normal
        // background.
        val backgroundColor: Color = if (isPressed.value) {
            buttonAttr.buttonColorAttr.pressedBackgroundColor
        } else {
            buttonAttr.buttonColorAttr.defaultBackgroundColor
        }
        // Any other state, including null, counts as enabled.
        val isDisabled = state == CButtonState.Primary.Disabled ||
                state== CButtonState.Secondary.Disabled ||
                state== CButtonState.Tertiary.Disabled

        // Remembered without keys, so the interval read on the first composition stays in use even
        // if clickIntervalSecond changes later.
        val throttleClick = remember { ThrottleClickImpl(buttonAttr.clickIntervalSecond) }
        // Keyed on onClickAction, so a new caller lambda gets a new wrapper while the same
        // throttle instance, and its timing, is kept.
        val throttledClick: () -> Unit = remember(throttleClick, onClickAction) {
            { throttleClick.processThrottle(onClickAction) }
        }

        // Clicks are handled by the pointer filter; the Button's own onClick stays empty.
        Button(
            onClick = {},
            modifier = attr.modifier.alpha(alpha).height(buttonAttr.height).widthSize(attr.widthSize).clip(
                RoundedCornerShape(buttonAttr.cornerRadius)
            ).pointerInteropFilter(isEnabled = !isDisabled, onClickAction = throttledClick, isPressed = isPressed),
            enabled = !isDisabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = backgroundColor,
                disabledContainerColor = backgroundColor
            ),
            border = BorderStroke(
                width = buttonAttr.borderStroke, color = buttonAttr.buttonColorAttr.borderColor
            ),
            contentPadding = PaddingValues(
                start = buttonAttr.padding.start,
                top = buttonAttr.padding.top,
                end = buttonAttr.padding.end,
                bottom = buttonAttr.padding.bottom

            ),
        ) {
            if (buttonAttr.startIconDrawable != null) {
                buttonAttr.startIconDrawable?.let {
                    LeftIcon(
                        buttonAttr.iconSize, it, buttonAttr.buttonColorAttr.textColor
                    )
                }
            }
            // The text sits between the optional icons, and the spacers inside LeftIcon and
            // RightIcon keep an 8 dp gap on the inner side of each icon.
            ButtonText(text, buttonAttr, isPressed.value)
            if (buttonAttr.endIconDrawable != null) {
                buttonAttr.endIconDrawable?.let {
                    RightIcon(
                        buttonAttr.iconSize, it, buttonAttr.buttonColorAttr.textColor
                    )
                }
            }
        }
    }
}

@Composable
private fun ButtonText(
    text:String,
    attr: ButtonAttr,
    pressed: Boolean,
) {
    // softWrap false with maxLines 1 keeps the label on one line and ends it with an ellipsis if
    // it is too long for the button width.
    Text(
        text = text,
        color = if (pressed) attr.buttonColorAttr.pressedTextColor else attr.buttonColorAttr.textColor,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = attr.textStyle
    )
}

@Composable
private fun LeftIcon(
    iconSize: Dp,
    @DrawableRes iconRes: Int,
    color: Color,
) {
    val iconComponent = painterResource(id = iconRes)
    Icon(
        painter = iconComponent,
        contentDescription = "",
        modifier = Modifier.size(iconSize),
        tint = color
    )
    // The spacer follows the icon, so the gap falls between the icon and the text.
    Spacer(Modifier.size(ICON_SPACING.dp))
}

@Composable
private fun RightIcon(
    iconSize: Dp,
    @DrawableRes iconRes: Int,
    color: Color,
) {
    // Mirrors LeftIcon: the spacer comes first, so the gap again falls between the text and the
    // icon.
    Spacer(Modifier.size(ICON_SPACING.dp))
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = "",
        modifier = Modifier.size(iconSize),
        tint = color
    )
}

@OptIn(ExperimentalComposeUiApi::class)
private fun Modifier.pointerInteropFilter(
    onClickAction: () -> Unit,
    isPressed: MutableState<Boolean>,
    isEnabled: Boolean = true,
): Modifier {
    // When disabled, no filter or size tracking is added, so touches never set the press flag or
    // reach the action.
    if (!isEnabled) return this
    // Click throttling is applied by onClickAction itself, using the configured interval.
    var size = IntSize.Zero
    // The size is kept in a local that onSizeChanged updates, and the filter lambda reads it on
    // each event; for a 300 by 48 px button, a release at x = 310 fails the bounds check and does
    // not click.
    return this.onSizeChanged { size = it }.pointerInteropFilter {
        when (it.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressed.value = true
            }

            MotionEvent.ACTION_UP -> {
                isPressed.value = false
                // Only a release inside the button's bounds counts as a click.
                if (it.x >= 0f && it.y >= 0f && it.x <= size.width && it.y <= size.height) {
                    onClickAction()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                isPressed.value = false
            }

            // Movement leaves the press flag unchanged, so dragging off the button keeps the
            // pressed colour until release or cancel.
            MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_HOVER_MOVE -> {}
            else -> {
                it.toString()
                // Any other action clears the pressed look.
                isPressed.value = false
            }
        }
        // Returning true consumes every event, so the Material Button underneath never gets its
        // own touch handling.
        true
    }
}

/**
 * Gap in dp between an icon and the text.
 */
private const val ICON_SPACING = 8
