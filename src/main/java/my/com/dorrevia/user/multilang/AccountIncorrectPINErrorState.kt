/*
 * Error state for a login that failed on an incorrect PIN. Forgot PIN is the primary action and
 * try again the secondary one. All texts are translated once, when the object is built. The
 * chatbot texts are derived from the state each time they are read. Its content draws nothing and
 * exists only to report the exposure and page view.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState
import my.com.dorrevia.library_compose_ui.ui.error.getErrorMessage
import my.com.dorrevia.library_compose_ui.ui.error.getErrorTitle
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserCleverTapTracker

class AccountIncorrectPINErrorState: IErrorHandingCommonState {
    companion object {
        /**
         * The page-view name passed to the tracker's error-page event.
         */
        const val PAGE_VIEW = "incorrectPinFail"
        /**
         * The SPM code sent, together with this state object, to the exposure tracker.
         */
        const val SPM_ABC = "TNGAPP.ERROR_LOGIN." + "INCORRECT_PIN_FAIL"
    }

    override val imgResId: Int = R.drawable.pin_otp_icon
    override val title: String =
        translate("forgot_pin_prompt_title", R.string.user_forgot_pin_title)

    override val subTitle: String =
        translate("forgot_pin_prompt_message", R.string.user_forgot_pin_message)

    override val chatBotAskQuestion: String?
        get() = getErrorTitle(this)

    override val chatBotAssistance: String?
        get() = getErrorMessage(this)

    /**
     * This content draws nothing; it only sends the SPM exposure and the page-view events, once
     * when it enters composition.
     */
    override val content: @Composable ()-> Unit = {
        LaunchedEffect(Unit) {
            // Exposure goes out before the page view. With the constant Unit key, recomposition
            // does not resend them, but leaving composition and entering it again does.
            EventTrack.spmExpose(this@AccountIncorrectPINErrorState, SPM_ABC)
            UserCleverTapTracker.errorPageView(PAGE_VIEW)
        }
    }

    override val bottomPrimaryText: String =
        translate("forgot_pin_prompt_button_forgotPin_new", R.string.user_forgot_pin_forgot_pin_new)

    /**
     * Unlike the other states here, a secondary text is set, so a second action is offered.
     */
    override val bottomSecondaryText: String? =
        translate("forgot_pin_prompt_button_tryAgain_new", R.string.user_forgot_pin_try_again_new)
}
