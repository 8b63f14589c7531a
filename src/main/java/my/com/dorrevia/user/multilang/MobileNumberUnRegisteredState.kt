/*
 * Describes an error screen for a mobile number that is not registered, filling the
 * IErrorHandingCommonState slots with translated text, an image and a composable body. Most
 * strings are translated once, when the object is built, while the two chatbot strings are
 * translated again on each read. The composable body logs exposure once. Its recover-account link
 * logs a click, opens account retrieval and then calls onDismiss. countryCode and mobileNumber are
 * not stored as properties; the content lambda captures them.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.library_compose_ui.ui.error.ErrorHandingCommonContent
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserCleverTapTracker
import my.com.dorrevia.user.router.UserRouter

class MobileNumberUnRegisteredState(
    countryCode: String,
    mobileNumber: String,
    private val onDismiss: (() -> Unit)? = null
) : IErrorHandingCommonState {

    companion object {
        /**
         * Serves as the exposure id, as the prefix of the click id "…recoverAccountBtn", and as
         * the ExposureEvent value on that click, which ties both events to one screen.
         */
        const val SPM_ABC = "TNGAPP.ERROR_LOGIN.NUMBER_NOT_REGISTERED_FAIL"
        const val PAGE_VIEW = "numberNotRegisteredFail"
    }

    /**
     * These three strings go to ErrorHandingCommonContent as its body text and link label, not
     * through the interface.
     */
    private val contentTitle: String = translate(
        "login.mobile_number.error.unregister.content.title",
        R.string.user_mobile_unregistered_content_title
    )

    private val contentMessage: String = translate(
        "login.mobile_number.error.unregister.content.message",
        R.string.user_mobile_unregistered_content_message
    )

    private val contentLinkText: String = translate(
        "login.mobile_number.error.unregister.content.link",
        R.string.user_mobile_unregistered_content_link
    )

    override val imgResId = R.drawable.mobile_number_unregistered_icon

    override val title: String = translate(
        "login.mobile_number.error.unregister.title",
        R.string.user_mobile_unregistered_title
    )

    override val subTitle: String = translate(
        "login.mobile_number.error.unregister.message",
        R.string.user_mobile_unregistered_message
    )

    /**
     * The expose and page-view events fire once when the content enters composition, not on each
     * recomposition.
     */
    override val content: @Composable () -> Unit = {
        LaunchedEffect(Unit) {
            EventTrack.spmExpose(this@MobileNumberUnRegisteredState, SPM_ABC)
            UserCleverTapTracker.errorPageView(PAGE_VIEW)
        }
        val context = LocalContext.current
        ErrorHandingCommonContent(contentTitle, contentMessage, contentLinkText) {
            EventTrack.spmClick(this@MobileNumberUnRegisteredState,
                "$SPM_ABC.recoverAccountBtn") {
                it.put("ExposureEvent", SPM_ABC)
                it.put("ErrorType", "platform")
            }
            UserCleverTapTracker.errorPageClick(PAGE_VIEW, "recoverAccount", "textLink")
            // Only codes "60" and "65" pass the number on to prefill retrieval; any other code,
            // such as "62", opens retrieval with no number.
            if (countryCode == "60" || countryCode == "65") {
                UserRouter.navigateToRetrieveAccountMobile(context, countryCode, mobileNumber)
            } else {
                UserRouter.navigateToRetrieveAccountMobile(context)
            }
            // Runs after navigation starts; when onDismiss is null, nothing is closed.
            onDismiss?.invoke()
        }
    }

    override val bottomPrimaryText: String = translate(
        "login.mobile_number.error.unregister.signup",
        R.string.user_mobile_unregistered_cta
    )

    override val bottomSecondaryText: String? = translate(
        "base.result.button.close",
        R.string.user_common_close
    )

    /**
     * A getter, so the language is resolved at each read rather than at construction.
     */
    override val chatBotAskQuestion: String?
        get() = translate(
            "chatbot.popupekyc.cta.askquestions",
            my.com.dorrevia.common.R.string.pop_chatbot_title_text
        )

    override val chatBotAssistance: String?
        get() = translate(
            "chatbot.popupekyc.body.forassistance",
            my.com.dorrevia.common.R.string.pop_chatbot_tail_text
        )
}
