/*
 * Fills every IErrorHandingCommonState member with constant English text and the recovery header
 * image for an account-protection error screen, so a preview can draw it; only the Close button
 * and chatbot prompt are offered.
 */
package my.com.dorrevia.user.view.dialog.screen

import androidx.compose.runtime.Composable
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState
import my.com.dorrevia.user.R

internal class PreRecoveryRjI18n: IErrorHandingCommonState {

    override val imgResId: Int = R.drawable.recovery_rj_header_icon

    override val title: String = "We're keeping your account secure"

    override val subTitle: String = "To protect your account from suspicious activity and unauthorised access, this action is temporarily unavailable. Try again after a cooling-off period of up to 48 hours.\$\$\$153,15:::::::::1:::0"

    /**
     * Typed Nothing?, so null is the only value this can ever hold.
     */
    override val bottomSecondaryText: Nothing? = null

    override val content: @Composable () -> Unit = {
    }

    override val bottomPrimaryText: String = "Close"

    override val chatBotAskQuestion: String = "Ask questions"

    override val chatBotAssistance: String = "for assistance"
}
