/*
 * Error state for a risk-related login failure. It extends ErrorHandingWithChatbotI18n instead of
 * implementing IErrorHandingCommonState directly, so it declares no chatbot texts of its own. Its
 * texts are translated once, at construction. Its content only reports tracking events, and it
 * offers a single close action.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.library_compose_ui.ui.error.ErrorHandingWithChatbotI18n
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserCleverTapTracker

class AccountRiskRelatedErrorState: ErrorHandingWithChatbotI18n() {
    companion object {
        const val PAGE_VIEW = "riskChallengeSuspendFail"
        const val SPM_ABC = "TNGAPP.ERROR_LOGIN." + "RISK_CHALLENGE_SUSPEND_FAIL"
    }

    override val imgResId: Int = R.drawable.account_risk_related_error_icon

    override val title: String =
        translate(
            "login.account.risk.related.error.title",
            R.string.login_account_risk_related_error_title
        )

    override val subTitle: String =
        translate(
            "login.account.risk.related.error.message",
            R.string.login_account_risk_related_error_message
        )


    /**
     * This content has no UI; it only tracks the page, once when it enters composition.
     */
    override val content: @Composable ()-> Unit = {
        LaunchedEffect(Unit) {
            // The SPM exposure is sent first, then the page view named by PAGE_VIEW. Because the
            // key is Unit, recomposition does not repeat them.
            EventTrack.spmExpose(this@AccountRiskRelatedErrorState, SPM_ABC)
            UserCleverTapTracker.errorPageView(PAGE_VIEW)
        }
    }

    override val bottomPrimaryText: String =
        translate("base.result.button.close", R.string.user_common_close)

    /**
     * No secondary text is set, so only the close action is offered.
     */
    override val bottomSecondaryText: String? = null
}
