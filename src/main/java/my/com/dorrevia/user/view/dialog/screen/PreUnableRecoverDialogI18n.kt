/*
 * Provides constant English texts and the unable-to-recover image for the cannot-recover-account
 * error screen, letting a preview render it without translation; the secondary button text is
 * fixed at null and the content slot draws nothing.
 */
package my.com.dorrevia.user.view.dialog.screen

import androidx.compose.runtime.Composable
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState
import my.com.dorrevia.user.R

internal class PreUnableRecoverDialogI18n: IErrorHandingCommonState {

    override val imgResId: Int = R.drawable.unable_recover_head_icon

    override val title: String = "We’re unable to recover your account"

    override val subTitle: String = "We can’t complete your request right now. Please try again tomorrow."

    override val bottomSecondaryText: Nothing? = null

    override val content: @Composable () -> Unit = {
    }

    override val bottomPrimaryText: String = "Close"

    override val chatBotAskQuestion: String = "Ask questions"

    override val chatBotAssistance: String = "for assistance"
}
