/*
 * Draws a one-line toast whose look comes from a CToastState. generateToastAttr turns the state
 * into colors, a text style, an optional leading icon and a base modifier. ToastComponent lays
 * these out in a centered Row inside TngdTheme using text style version 1. toastProperties adds
 * the shared shape and size on top of the state's modifier, and ToastPreview stacks one toast for
 * each state.
 */
package my.com.dorrevia.uikit_v2.toast.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentDrawableInfo
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.toast.model.CToastState
import my.com.dorrevia.uikit_v2.toast.model.ToastAttr
import my.com.dorrevia.uikit_v2.toast.model.generateToastAttr

@Composable
fun ToastComponent(text: String, toastState: CToastState) {
    // Attributes are rebuilt from the state on each recomposition, so a new toastState changes
    // colors and icon right away.
    val attr = generateToastAttr(state = toastState)
    TngdTheme(TextStyleVersion.VERSION_1) {
        // For example, a 400dp-wide screen gives a 320dp cap.
        Row(
            // Toast is limited to 80% of the screen width
            modifier = attr.toastProperties(maxWidth = (LocalConfiguration.current.screenWidthDp * 0.8f).dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and its 8dp gap appear only when the state supplies a drawable; otherwise
            // the text starts right at the 16dp padding.
            attr.leftIconDrawable?.let {
                ToastIcon(info = it)
                Spacer(modifier = Modifier.size(8.dp))
            }

            // One line with an ellipsis keeps long text inside the fixed 40dp height instead of
            // wrapping past it.
            Text(
                text = text,
                modifier = Modifier,
                color = attr.colorAttr.textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = attr.textStyle
            )
        }
    }
}

@Composable
private fun ToastIcon(info: ComponentDrawableInfo) {
    // A tint is applied only when tintColor is set; a null tint leaves the drawable's own colors.
    info.tintColor?.let { Image(
            painter = painterResource(info.drawable),
            contentDescription = "",
            modifier = Modifier.size(info.size),
            colorFilter = ColorFilter.tint(it),
        )
    } ?:
        Image(
            painter = painterResource(info.drawable),
            contentDescription = "",
            modifier = Modifier.size(info.size),
        )
}

@Preview
@Composable
fun ToastPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ToastComponent(text = "Generic Toast Preview", toastState = CToastState.Generic)
        ToastComponent(text = "Error Toast Preview", toastState = CToastState.Error)
        ToastComponent(text = "Success Toast Preview", toastState = CToastState.Success)
        ToastComponent(text = "Informative Toast Preview", toastState = CToastState.Informative)
        ToastComponent(text = "Warning Toast Preview", toastState = CToastState.Warning)
    }
}

/**
 * Order matters: clip comes before background so the fill is rounded, and padding comes after it
 * so the padded area is filled too. widthIn sets only a maximum, so short text gives a narrower
 * toast.
 */
private fun ToastAttr.toastProperties(maxWidth: Dp): Modifier =
    this@toastProperties.modifier
        .widthIn(max = maxWidth)
        .height(40.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(this@toastProperties.colorAttr.backgroundColor)
        .padding(horizontal = 16.dp, vertical = 8.dp)
