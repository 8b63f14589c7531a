/*
 * Describes the unexpected login system error screen, with a fixed icon, title, subtitle and
 * primary button text. Its composable content draws nothing. It only sends an SPM exposure and a
 * CleverTap error page view when the content enters composition.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserCleverTapTracker

/**
 *  Account System Error
 */
class AccountSystemErrorState : IErrorHandingCommonState {
    override val imgResId: Int = R.drawable.account_system_error_icon
    override val title: String = translate("login.account.system.error.title", R.string.user_login_system_error_title)
    override val subTitle: String = translate("login.account.system.error.message", R.string.user_login_system_error_message)
    override val bottomSecondaryText: String? = null
    /**
     * This block only sends tracking, once when it enters composition, and draws no content.
     */
    override val content: @Composable () -> Unit = {
        LaunchedEffect(Unit) {
            // The state object itself is passed as the page for the SPM exposure.
            EventTrack.spmExpose(this@AccountSystemErrorState, SPM_ABC)
            UserCleverTapTracker.errorPageView(PAGE_VIEW)
        }
    }
    /**
     * The button uses a generic error-screen key, with the close string resource as the other
     * argument to translate.
     */
    override val bottomPrimaryText: String = translate("error_screen.generic.cta", R.string.user_common_close)

    companion object{
        // This is public, so other code can refer to the same SPM id and page-view name.
        const val SPM_ABC = "TNGAPP.ERROR_LOGIN.UNEXPECTED_FAIL"
        const val PAGE_VIEW = "unexpectedFail"
    }
}
