/*
 * Shows a full-screen notice that a voucher has expired. It builds on the shared error screen with
 * a large icon, a centred title and message taken from the supplied text bundle, and a footer
 * holding one blue button. It also reports two tracking events: one when the screen first appears,
 * and one when the button is pressed, after the caller's `onClose` has run. A preview renders the
 * screen with `PreVoucherExpiredI18n` and a close action that does nothing.
 */
package my.com.dorrevia.near_me.ui.widge.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.voucher.ButtonWithNewBlue
import my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemTracker
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter

/**
 * Preview-only entry point, kept out of the coverage report by the annotation.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun CommonErrorPreview3(){
    VoucherExpiredView(i18n = PreVoucherExpiredI18n(), onClose = {})
}

@Composable
fun VoucherExpiredView(
    i18n: VoucherExpiredI18n,
    onClose: () -> Unit
) {
    // This scope is shared by the appearance effect and the button handler, so both tracking calls
    // run in a scope tied to this view's time in the composition.
    val scope = rememberCoroutineScope()
    // Keyed on `Unit`, the effect runs once each time the view enters the composition and is not
    // repeated on recomposition, so the expiry view is reported once per showing.
    LaunchedEffect(Unit) {
        scope.launch {
            VoucherRedeemTracker.onExpireView()
        }
    }
    // `extraContent` is left empty, and the config forces a white background.
    CErrorScreen.General.CustomView(
        imgResId = R.drawable.nm_icon_voucher_expired_big,
        title = {
            Text(
                text = i18n.title,
                color = cColor().tngdTextStrong,
                style = cTextStyle().subHeader,
                textAlign = TextAlign.Center
            )
        },
        body = {
            Text(
                text = i18n.message,
                color = cColor().tngdTextMedium,
                style = cTextStyle().body,
                textAlign = TextAlign.Center
            )
        },
        extraContent = {},
        footer = ErrorViewFooter.CustomFooter(content = {
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The button is always enabled. Pressing it calls `onClose` synchronously first
                // and only then launches the click-tracking call.
                ButtonWithNewBlue(btnDesc = i18n.buttonText, enabled = true, clickAction = {
                    onClose()
                    scope.launch {
                        VoucherRedeemTracker.onExpireCloseButtonClick()
                    }
                })
            }
        }),
        config = ErrorScreenConfig(backgroundColor = Color.White)
    )
}
