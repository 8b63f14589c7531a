package my.com.dorrevia.common.compose

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost
import my.com.dorrevia.uikit_v2.toast.model.CToastState

/**
 * Shows the "account number copied" toast in a ComposeView of a view-based screen (the DuitNow
 * bank list sheet opened right after the user's DuitNow account number was copied). Each call
 * sets the view's content anew, so the toast shows once per call and hides after the host's
 * duration.
 */
class ComposeToastAccountNoCopyController {

    fun initAndShowToast(composeView: ComposeView) {
        val text = translate(
            "duitnow_account.pop_up.toast.copied",
            R.string.fund_duitnow_account_copied
        )
        composeView.setContent {
            TngdTheme {
                val toastHost = rememberToastHost()
                LaunchedEffect(Unit) {
                    toastHost.showToast(text, CToastState.Success)
                }
                CToastHost(hostState = toastHost)
            }
        }
    }
}
