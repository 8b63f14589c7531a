/*
 * Provides the public CToast composable, which passes its text and state straight to
 * ToastComponent, and maps each CToastState to the ToastAttr that styles it. Every state gets
 * caption typography, a dark grey background and very light text. The states differ only in the
 * left icon: Generic has none, and the other four each set a 24.dp drawable.
 */
package my.com.dorrevia.uikit_v2.toast.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentDrawableInfo
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.toast.ui.ToastComponent

/**
 * Renders a toast
 *
 * @param text text to display in toast
 * @param toastState state of toast
 */
@Composable
fun CToast(
    text: String,
    toastState: CToastState
) = ToastComponent(
    text = text,
    toastState = toastState
)

@Composable
internal fun generateToastAttr(state: CToastState) = when (state) {
    is CToastState.Generic -> ToastAttr(
        textStyle = TngdAppTheme.typography.caption,
        colorAttr = ToastColorAttr(
            backgroundColor = TngdAppTheme.colors.tngdBackgroundDarkGrey,
            textColor = TngdAppTheme.colors.tngdTextVeryLight
        )
    )

    is CToastState.Success -> ToastAttr(
        textStyle = TngdAppTheme.typography.caption,
        colorAttr = ToastColorAttr(
            backgroundColor = TngdAppTheme.colors.tngdBackgroundDarkGrey,
            textColor = TngdAppTheme.colors.tngdTextVeryLight
        ),
        leftIconDrawable = ComponentDrawableInfo(drawable = R.drawable.tngd_filled_tick_circle_green, size = 24.dp)
    )

    is CToastState.Informative -> ToastAttr(
        textStyle = TngdAppTheme.typography.caption,
        colorAttr = ToastColorAttr(
            backgroundColor = TngdAppTheme.colors.tngdBackgroundDarkGrey,
            textColor = TngdAppTheme.colors.tngdTextVeryLight
        ),
        leftIconDrawable = ComponentDrawableInfo(drawable = R.drawable.tngd_filled_info_circle_blue, size = 24.dp)
    )

    is CToastState.Warning -> ToastAttr(
        textStyle = TngdAppTheme.typography.caption,
        colorAttr = ToastColorAttr(
            backgroundColor = TngdAppTheme.colors.tngdBackgroundDarkGrey,
            textColor = TngdAppTheme.colors.tngdTextVeryLight
        ),
        leftIconDrawable = ComponentDrawableInfo(
            drawable = R.drawable.tngd_filled_alert_circle_orange,
            size = 24.dp
        )
    )

    is CToastState.Error -> ToastAttr(
        textStyle = TngdAppTheme.typography.caption,
        colorAttr = ToastColorAttr(
            backgroundColor = TngdAppTheme.colors.tngdBackgroundDarkGrey,
            textColor = TngdAppTheme.colors.tngdTextVeryLight
        ),
        leftIconDrawable = ComponentDrawableInfo(
            drawable = R.drawable.tngd_filled_close_circle_red,
            size = 24.dp
        )
    )
}
