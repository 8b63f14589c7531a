package my.com.dorrevia.user.multilang

import androidx.compose.runtime.Composable
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserCleverTapTracker

/**
 *  Account Temporarily Locked
 */
class AccountTemporarilyLockedState(beMsg: String) : IErrorHandingCommonState {
    private val contentTitle = translate("login.account.locked.content.title", R.string.login_account_locked_content_title)
    /**
     * The four messages keep this order when they are passed to AccountTemporarilyLockedContent.
     */
    private val contentMessageList = listOf(
        translate("login.account.locked.content.message.1", R.string.login_account_locked_content_message_1),
        translate("login.account.locked.content.message.2", R.string.login_account_locked_content_message_2),
        translate("login.account.locked.content.message.3", R.string.login_account_locked_content_message_3),
        translate("login.account.locked.content.message.4", R.string.login_account_locked_content_message_4),
    )
    override val imgResId: Int = R.drawable.account_lock_icon
    override val title: String = translate("login.account.locked.title", R.string.login_account_locked_title)
    /**
     * The subtitle is the beMsg text exactly as given, with no translation, so an empty beMsg
     * gives an empty subtitle.
     */
    override val subTitle: String = beMsg
    override val bottomSecondaryText: String? = null
    /**
     * Exposure and page-view tracking sit inside the composable, so they fire again on every
     * recomposition, not once per page.
     */
    override val content: @Composable () -> Unit = {
        EventTrack.spmExpose(this, SPM_ABC)
        UserCleverTapTracker.errorPageView(PAGE_VIEW)
        AccountTemporarilyLockedContent(contentTitle, contentMessageList)
    }
    override val bottomPrimaryText: String = translate("base.result.button.close", R.string.user_common_close)

    companion object{
        // This page is reported as the maximum-PIN-attempt failure.
        const val SPM_ABC = "TNGAPP.ERROR_LOGIN.MAX_PIN_ATTEMPT_FAIL"
        const val PAGE_VIEW = "maxPinAttemptFail"
    }
}
