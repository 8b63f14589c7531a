/*
 * Describes a request-failed error screen with fixed English strings and the common contingency
 * image, so a preview can render it without translation lookups; it has no secondary button text
 * and an empty content slot.
 */
package my.com.dorrevia.user.view.dialog.screen

import androidx.compose.runtime.Composable
import my.com.dorrevia.common.R
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState

internal class PreRcUapVerifyFailI18n: IErrorHandingCommonState {

    override val imgResId: Int = R.drawable.common_img_contingency

    override val title: String = "Request unsuccessful"

    override val subTitle: String = "We can't process your request right now. Please try again later."

    override val bottomSecondaryText: String? = null

    override val content: @Composable () -> Unit = {
    }

    override val bottomPrimaryText: String = "Close"

    override val chatBotAskQuestion: String = "Ask questions"

    override val chatBotAssistance: String = "for assistance"
}
