/*
 * Fills the chatbot error dialog for an unrecoverable account. Unlike the getter-based providers
 * here, its texts are computed once when the object is constructed and are not refreshed
 * afterwards.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.runtime.Composable
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.library_compose_ui.ui.error.ErrorHandingWithChatbotI18n
import my.com.dorrevia.user.R

class UnableRecoverDialogI18n : ErrorHandingWithChatbotI18n() {
    /**
     * Typed Nothing? and set to null, so this dialog never has a secondary button text.
     */
    override val bottomSecondaryText: Nothing? = null

    override val imgResId: Int = R.drawable.unable_recover_head_icon

    override val title: String =
        translate(
            "account.recovery.error.title",
            R.string.user_unable_recover_title
        )

    override val subTitle: String =
        translate(
            "account.recovery.error.msg",
            R.string.user_unable_recover_content
        )

    /**
     * An empty composable, so no extra body content is drawn.
     */
    override val content: @Composable () -> Unit = {}

    override val bottomPrimaryText: String =
        translate(
            "fvaa.button.drabelio_unable_recover_account_close",
            R.string.user_common_close
        )
}
