/*
 * Builds the error screen for a deactivated account as an IErrorHandingCommonState. The
 * reactivation URL and hour count are read from KillSwitchConfig when the object is built. The
 * title, subtitle, content texts and close button are filled from translate calls, each given a
 * key and a resource id. The content composable puts the hour count into the content message and
 * hands title, message and link text to the shared error content. A click on the link opens the
 * URL through the in-app web redirector, and no secondary button text is set.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import my.com.dorrevia.common.R as cR
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.InAppWebUrlForceType
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.library_compose_ui.ui.error.ErrorHandingCommonContent
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState
import my.com.dorrevia.library_compose_ui.ui.error.getErrorMessage
import my.com.dorrevia.library_compose_ui.ui.error.getErrorTitle
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.KillSwitchConfig

// Error state for a deactivated account, with a link to the reactivation page
class AccountDeactivatedErrorState: IErrorHandingCommonState {

    /**
     * Both config values are read once, when the object is built, so a config change made
     * afterwards is not seen by an existing state.
     */
    private val linkUrl = KillSwitchConfig.getReactivateUrl()
    private val dayHours = toValidString(KillSwitchConfig.getAmountHours())

    private val contentTitle =
        translate(
            "login.account.deactivated.error.content.title",
            R.string.user_login_deactivated_error_content_title
        )
    private val contentMessage =
        translate(
            "login.account.deactivated.error.content.message",
            R.string.user_login_deactivated_error_content_message
        )
    private val contentLink =
        translate(
            "login.account.deactivated.error.content.link",
            R.string.user_login_deactivated_error_content_link
        )

    override val imgResId: Int = R.drawable.login_user_ic_account_deactivated

    override val title: String =
        translate(
            "login.killswitch.title.deactivated",
            R.string.login_user_account_deactivated_title
        )

    override val subTitle: String =
        translate(
            "login.killswitch.body.toreactivate.needto",
            R.string.login_user_account_deactivated_subTitle
        )

    /**
     * Chatbot texts are getters, so each read derives them again from this state's current fields.
     */
    override val chatBotAskQuestion: String?
        get() = getErrorTitle(this)

    override val chatBotAssistance: String?
        get() = getErrorMessage(this)


    override val content: @Composable () -> Unit =
        @Composable {
            // The context is captured during composition because the click lambda runs outside it,
            // where LocalContext cannot be read.
            val context = LocalContext.current
            // The hour count is filled into the translated message on every composition, so the
            // field keeps the unfilled template.
            val formatContentMessage = TNGLangPlaceHolderBuilder(dayHours).build(contentMessage)
            ErrorHandingCommonContent(
                contentTitle, formatContentMessage,
                contentLink
            ) {
                // The force type sets how the in-app redirector opens the reactivation link.
                InAppWebUrlRedirectorImpl.openWebUrl(
                    context,
                    linkUrl,
                    InAppWebUrlForceType.TNGD_CONTAINER
                )
            }
        }

    override val bottomPrimaryText: String =
        translate("killswitch.cta.primary.close", cR.string.common_btn_close)

    override val bottomSecondaryText: String? = null
}
