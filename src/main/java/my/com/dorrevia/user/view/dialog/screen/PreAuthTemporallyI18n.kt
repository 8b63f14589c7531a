/*
 * Supplies fixed English texts, an error icon and an empty content slot for the temporarily-locked
 * authentication error, through the IErrorHandingCommonState contract.
 */
package my.com.dorrevia.user.view.dialog.screen

import androidx.compose.runtime.Composable

import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState
import my.com.dorrevia.user.R

class PreAuthTemporallyI18n : IErrorHandingCommonState {

    /**
     * Typed Nothing?, so null is the only possible value and no secondary bottom text is offered.
     */
    override val bottomSecondaryText: Nothing? = null

    override val chatBotAssistance: String = "for assistance"

    override val chatBotAskQuestion: String = "Ask questions"

    override val bottomPrimaryText: String = "Close"

    override val imgResId: Int = R.drawable.account_risk_related_error_icon
    override val title: String = "Authentication method temporarily locked"
    override val subTitle: String =
        "We noticed some unusual activities on your attempts, so we\u2019ve locked it up to 24 hours to keep it safe. Try again after this time."
    /**
     * An empty composable, so this state contributes no custom content.
     */
    override val content: @Composable () -> Unit = {

    }
}
