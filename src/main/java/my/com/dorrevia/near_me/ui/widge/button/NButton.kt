/*
 * Renders a single-line themed button whose colors depend on its state and on whether it is being
 * pressed. NButton gets an attribute bundle from nButtonAttr, which takes its colors from
 * generateButtonColor by state. It then wraps the caller's click in ThrottleClickImpl and installs
 * a raw MotionEvent filter on the modifier. That filter, not Button's onClick, writes the shared
 * isPressed flag and fires the wrapped click on a release inside the bounds. The flag in turn
 * switches the background and text colors on recomposition.
 */
package my.com.dorrevia.near_me.ui.widge.button

import android.view.MotionEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.ThrottleClickImpl
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.domain.widthSize
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
fun NButton(
    text: String,
    modifier: Modifier = Modifier,
    type: NButtonType = NButtonType.Small,
    state: NButtonState = NButtonState.Active,
    onClickAction: () -> Unit,
) {
    TngdTheme(TextStyleVersion.VERSION_1) {
        // Shared state: the pointer filter writes it, and reading .value here and in Text makes
        // the button recompose with pressed colors.
        val isPressed: MutableState<Boolean> = remember { mutableStateOf(false) }

        // Rebuilt on every recomposition, but the 0.2f interval only reaches the throttle once,
        // because the remember below has no keys.
        val buttonAttr =
            nButtonAttr(theme = TngdAppTheme, state = state, type = type, clickIntervalSecond = 0.2f)
        // Only Disabled turns the button off; Active, Normal and Alert are all enabled.
        val enabled = !(state == NButtonState.Disabled)
        val backgroundColor =
            if (isPressed.value) {
                buttonAttr.buttonColorAttr.pressedBackgroundColor
            } else {
                buttonAttr.buttonColorAttr.defaultBackgroundColor
            }

        val throttleClickImpl = remember {
            ThrottleClickImpl(buttonAttr.clickIntervalSecond)
        }

        var buttonModifier = modifier
            .height(buttonAttr.height)
            .widthSize(ComponentSize.WrapContent)
            .clip(RoundedCornerShape(buttonAttr.cornerRadius))

        // Keyed on onClickAction, so a new lambda from the caller gets a new wrapper while the
        // same throttle instance is kept.
        val throttledClick: () -> Unit = remember(throttleClickImpl, onClickAction) {
            { throttleClickImpl.processThrottle(onClickAction) }
        }

        buttonModifier = buttonModifier.pointerInteropFilter(throttledClick, isPressed, enabled)

        val contentPadding = buttonAttr.padding
        val border = BorderStroke(buttonAttr.borderStroke, buttonAttr.buttonColorAttr.borderColor)

        // Both colors are set to the same value, so a disabled button shows the state's own
        // background instead of Button's default disabled color.
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            disabledContainerColor = backgroundColor
        )

        Button(
            onClick = remember {
                {
                    // Clicks are handled by the pointer interop filter on the modifier.
                }
            },
            modifier = buttonModifier,
            enabled = enabled,
            colors = buttonColors,
            border = border,
            contentPadding = contentPadding
        ) {
            val textStyle = buttonAttr.textStyle
            // The text is kept to one line with an ellipsis, and its color follows isPressed just
            // like the background.
            Text(
                text = text,
                color = if (isPressed.value)
                    buttonAttr.buttonColorAttr.pressedTextColor
                else
                    buttonAttr.buttonColorAttr.textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
        }

    }
}

@Composable
private fun generateButtonColor(
    theme: TngdAppTheme,
    state: NButtonState,
): ButtonColorAttr {
    // The when covers all four sealed subclasses, so adding a state needs a new branch here.
    return when (state) {
        NButtonState.Active -> {
            ButtonColorAttr(
                cColor().tngdActionPrimaryDefault,
                theme.colors.tngdActionPrimaryPressed,
                theme.colors.tngdTextVeryLight,
                theme.colors.tngdTextVeryLight,
                cColor().tngdActionPrimaryDefault,
                cColor().tngdActionPrimaryDefault
            )
        }

        NButtonState.Normal -> {
            ButtonColorAttr(
                theme.colors.tngdBackgroundDefault,
                theme.colors.tngdBackgroundLight,
                theme.colors.tngdTextMedium,
                theme.colors.tngdIconMedium,
                theme.colors.tngdBorderStrong,
                theme.colors.tngdBorderStrong
            )
        }

        NButtonState.Alert -> {
            ButtonColorAttr(
                theme.colors.tngdBackgroundDefault,
                theme.colors.tngdBackgroundLightAlert,
                theme.colors.tngdTextAlert,
                theme.colors.tngdIconAlertDark,
                theme.colors.tngdAlertDefault,
                theme.colors.tngdIconAlertDark
            )
        }

        // Only three colors are named; the remaining ButtonColorAttr parameters take their
        // declared defaults.
        NButtonState.Disabled -> {
            ButtonColorAttr(
                defaultBackgroundColor = theme.colors.tngdBackgroundDefault,
                textColor = theme.colors.tngdTextDisabled,
                borderColor = theme.colors.tngdActionPrimaryDisabled,
            )
        }
    }
}

@Composable
private fun nButtonAttr(
    theme: TngdAppTheme,
    state: NButtonState,
    type: NButtonType,
    clickIntervalSecond: Float,
    loadingDotRadius: Int? = null,
    loadingDotDistance: Int? = null,
): ButtonAttr {
    // Text style, padding, stroke and height are the same for every type; only textIconSpace
    // depends on it.
    val buttonColorAttr = generateButtonColor(theme, state)
    val textStyle = theme.typography.caption
    val padding = PaddingValues(
        start = 10.dp,
        end = 10.dp,
        top = 5.dp,
        bottom = 5.dp
    )
    val borderStroke = 1.dp

    val height = 32.dp

    // Small gets 12dp; Medium and Large both get 16dp.
    val textIconSpace = when (type) {
        NButtonType.Small -> {
            12.dp
        }

        NButtonType.Medium -> {
            16.dp
        }

        NButtonType.Large -> {
            16.dp
        }
    }

    val buttonAttr = ButtonAttr(
        buttonColorAttr = buttonColorAttr,
        textStyle = textStyle,
        padding = padding,
        borderStroke = borderStroke,
        height = height,
        textIconSpace = textIconSpace,
        loadingDotRadius = loadingDotRadius,
        loadingDotDistance = loadingDotDistance,
        clickIntervalSecond = clickIntervalSecond
    )

    return buttonAttr
}

/**
 * Detects clicks from raw MotionEvents; when disabled, the receiver comes back unchanged.
 */
private fun Modifier.pointerInteropFilter(
    onClickAction: () -> Unit,
    isPressed: MutableState<Boolean>,
    isEnabled: Boolean = true,
): Modifier {
    return if (isEnabled) {
        // composed gives each use its own remembered lastClickTime and size.
        this.composed {
        var lastClickTime by remember { mutableStateOf(0L) }
        var size by remember { mutableStateOf(IntSize.Zero) }
        // The laid-out size bounds the release check; while it is still IntSize.Zero, only an UP
        // at exactly (0,0) passes.
        this.onSizeChanged { size = it }.pointerInteropFilter {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Setting pressed on DOWN switches the colors at once, before any release.
                    isPressed.value = true
                }

                MotionEvent.ACTION_MOVE -> {
                }

                MotionEvent.ACTION_UP -> {
                    isPressed.value = false
                    // lastClickTime starts at 0, so the first UP passes the time check, since
                    // wall-clock millis far exceed 3000.
                    val currentTime = System.currentTimeMillis()
                    val interval = 3
                    // For example, UPs at t=0 and t=2000 fire only the first one. The second
                    // resets the window, so an UP at t=4000 is also suppressed.
                    // Only a release inside the button's bounds counts as a click.
                    if (currentTime - lastClickTime >= 1000 * interval &&
                        it.x >= 0f && it.y >= 0f && it.x <= size.width && it.y <= size.height) {
                        onClickAction()
                    }
                    // Releases that were suppressed or landed outside the bounds also restart the
                    // window.
                    lastClickTime = currentTime
                }

                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture clears the pressed look and fires nothing.
                    isPressed.value = false
                }

                MotionEvent.ACTION_HOVER_MOVE -> {
                }

                else -> {
                    it.toString()
                    // Any other action also clears the pressed look.
                    isPressed.value = false
                }
            }
            // Returning true consumes every event, so Button's own press handling never receives
            // them.
            true;

        }
        }
    } else {
        // When disabled, no filter is installed, so presses neither recolor the button nor fire
        // the action.
        this
    }
}
