/*
 * Describes the error page for a login refused because the account is blocked, as an
 * IErrorHandingCommonState that supplies an image, titles, a body composable and button texts. The
 * body records an exposure once. If a help link is configured, it also renders a text block whose
 * link records a click and then opens that link in the in-app web container.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.InAppWebUrlForceType
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.library_compose_ui.ui.error.ErrorHandingCommonContent
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserCleverTapTracker
import my.com.dorrevia.user.config.UserFaqConfig

/**
 * 账户被冻结错误页
 */
class AccountBlockedErrorState : IErrorHandingCommonState {

    /**
     * PAGE_VIEW names the page in the CleverTap calls; SPM_ABC is the tracking id, and the click
     * event adds a suffix to it.
     */
    companion object {
        const val PAGE_VIEW = "accountBlockedFail"
        const val SPM_ABC = "TNGAPP.ERROR_RISK_LOGIN.ACCOUNT_BLOCKED_FAIL"
    }

    /**
     * These vals are translated once, when the object is built, unlike the getters in the approval
     * texts.
     */
    private val contentTitle = translate("login.account.blocked.error.content.title", R.string.user_login_blocked_error_content_title)

    private val contentMessage = translate("login.account.blocked.error.content.message", R.string.user_login_blocked_error_content_message)

    private val contentLinkText = translate("login.account.blocked.error.content.link", R.string.user_login_blocked_error_content_link)

    /**
     * Looked up once at construction. An empty result drops the whole body block below, not just
     * the link.
     */
    private val linkUrl = UserFaqConfig.getUrlByType("ACCOUNT_BLOCKED")


    override val imgResId = R.drawable.user_ic_account_blocked

    override val title = translate("login.account.blocked.error.title", R.string.user_login_blocked_error_title)

    override val subTitle = translate("login.account.blocked.error.message", R.string.user_login_blocked_error_message)

    /**
     * Exposure tracking fires once when this content enters composition.
     */
    override val content: @Composable () -> Unit = {
        LaunchedEffect(Unit) {
            EventTrack.spmExpose(this@AccountBlockedErrorState, SPM_ABC)
            //cleverTap需要跟踪
            UserCleverTapTracker.errorPageView(
                PAGE_VIEW,
                "riskLogin",
                "risk"
            )
        }

        if (linkUrl.isNotEmpty()) {
            val context = LocalContext.current
            // Keyed on this state and the context, so recompositions reuse the same handler and a
            // new context gets a fresh one.
            val onClick = remember(this, context) {
                { //点击跳转帮助中心
                    // Both tracking calls run before navigation, so the click is recorded before
                    // the page is left.
                    EventTrack.spmClick(this, "$SPM_ABC.submitRequestBtn") { map ->
                        map["ExposureEvent"] = SPM_ABC
                        map["ErrorType"] = "risk"
                    }
                    //cleverTap需要跟踪
                    UserCleverTapTracker.errorPageClick(
                        PAGE_VIEW,
                        "submitRequest",
                        "riskLogin",
                        "textLink"
                    )
                    InAppWebUrlRedirectorImpl.openWebUrl(context, linkUrl, InAppWebUrlForceType.TNGD_CONTAINER)
                }
            }

            ErrorHandingCommonContent(
                title = contentTitle,
                message = contentMessage,
                linkText = contentLinkText,
                onLinkClick = { onClick() }
            )
        }
    }

    override val bottomPrimaryText: String = translate("base.result.button.close", R.string.user_common_close)

    /**
     * Null, so no secondary button text is supplied.
     */
    override val bottomSecondaryText: String? = null

}
