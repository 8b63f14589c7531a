/*
 * Builds the content of the suspended-account error screen, with a fixed icon, title, subtitle and
 * close button text, all resolved once when the state object is constructed. The composable
 * content block draws a link section only when a careline URL is configured. Clicking the link
 * opens that URL in an in-app web page and then reports the click to the optional tracker. With a
 * null tracker, the click only opens the page.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.InAppWebUrlForceType
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.library_compose_ui.ui.error.ErrorHandingCommonContent
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserFaqConfig

/**
 * Account Suspended
 */
class AccountSuspendedErrorState(val suspendTracker: AccountSuspendedTracker?): IErrorHandingCommonState {
    private val contentTitle = translate("login.account.suspended.error.content.title", R.string.user_login_suspended_error_content_title)
    private val contentMessage = translate("login.account.suspended.error.content.message", R.string.user_login_suspended_error_content_message)
    private val contentLink = translate("login.account.suspended.error.content.link", R.string.user_login_suspended_error_content_link)
    /**
     * This is read once at construction. If it is empty, the content block draws nothing at all,
     * and the three content strings above go unused.
     */
    private val linkUrl = UserFaqConfig.getUrlByType("CES_CARELINE")
    override val imgResId: Int = R.drawable.user_ic_account_deactivated
    override val title: String = translate("login.account.suspended.error.title", R.string.user_login_suspended_error_title)
    override val subTitle: String = translate("login.account.suspended.error.message", R.string.user_login_suspended_error_message)
    /**
     * Null means no secondary button text is supplied, so only the primary close text is offered.
     */
    override val bottomSecondaryText: String? = null
    override val content: @Composable () -> Unit = {
        if(linkUrl.isNotEmpty()){
            // The context is captured in composable scope because the click lambda below is not
            // composable and cannot read LocalContext itself.
            val context = LocalContext.current
            ErrorHandingCommonContent(contentTitle, contentMessage, contentLink) {
                // The page is opened before tracking. The tracker call uses a safe call, so a null
                // tracker skips the report without affecting navigation.
                InAppWebUrlRedirectorImpl.openWebUrl(context, linkUrl, InAppWebUrlForceType.TNGD_CONTAINER)
                // 按钮点击
                suspendTracker?.onInvestigationClick()
            }
        }
    }
    override val bottomPrimaryText: String = translate("base.result.button.close", R.string.user_common_close)
}
