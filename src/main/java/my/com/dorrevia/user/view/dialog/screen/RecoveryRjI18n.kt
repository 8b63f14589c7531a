/*
 * Builds the account-protection error texts through translate, each call given a key and a
 * user-module string resource, and sets the recovery header image. Values are fixed at
 * construction, and chatbot texts are inherited from ErrorHandingWithChatbotI18n.
 */
package my.com.dorrevia.user.view.dialog.screen

import androidx.compose.runtime.Composable
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.library_compose_ui.ui.error.ErrorHandingWithChatbotI18n
import my.com.dorrevia.user.R

internal class RecoveryRjI18n: ErrorHandingWithChatbotI18n() {

    override val imgResId: Int = R.drawable.recovery_rj_header_icon

    override val title: String = translate("account_recover.error.rj.title", R.string.recovery_dialog_rj_title)

    override val subTitle: String = translate("account_recover.error.rj.msg", R.string.recovery_dialog_rj_subtitle)

    override val bottomSecondaryText: Nothing? = null

    override val content: @Composable () -> Unit = {
    }

    override val bottomPrimaryText: String = translate("base.result.button.close", R.string.user_common_close)
}
