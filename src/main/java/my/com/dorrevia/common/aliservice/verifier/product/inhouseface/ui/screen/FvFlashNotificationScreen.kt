/*
 * Shows the flash notification dialog. Its strings come from the i18n value provided through
 * LocalFvFlashNotificationI18N, and its two click callbacks come from the caller's DialogListener.
 * These are passed to FvDialogContent together with a fitted illustration as the visual content. A
 * provider must sit above this composable. The preview supplies one with a Preview instance built
 * from the local context.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.miridex.fv.ui.uitools.DialogListener
import com.miridex.fv.ui.uitools.DialogType

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.FvFlashNotificationI18n
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.LocalFvFlashNotificationI18N
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@Composable
fun FvFlashNotificationScreen(listener: DialogListener) {
    // This is read at composition, so the nearest provider up the tree decides every string shown.
    val i18n = LocalFvFlashNotificationI18N.current
    // Only the listener's two click callbacks are forwarded. Its type is not read here.
    FvDialogContent(
        title = i18n.title,
        body = i18n.body,
        positiveButton = i18n.positiveButton,
        negativeButton = i18n.negativeButton,
        onPositiveClick = listener.onPositiveClick,
        onNegativeClick = listener.onNegativeClick,
        visualContent = {
            Image(
                painter = painterResource(id = R.drawable.ic_scanface_flash_notification),
                contentScale = ContentScale.Fit,
                contentDescription = ""
            )
        },
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewFlashNotificationDialog() {
    // The listener in the preview has empty callbacks, so clicking does nothing.
    CompositionLocalProvider(LocalFvFlashNotificationI18N provides FvFlashNotificationI18n.Preview(LocalContext.current)) {
        FvFlashNotificationScreen(
            listener = DialogListener(type = DialogType.FLASH_NOTIFICATION, onPositiveClick = {}, onNegativeClick = {})
        )
    }
}
