/*
 * Builds the request-failed screen texts through translate, each call given a dotted key and a
 * user-module string resource, while the image comes from the common module's resources. Values
 * are computed once when the object is created, and the chatbot texts come from
 * ErrorHandingWithChatbotI18n.
 */
package my.com.dorrevia.user.view.dialog.screen

import androidx.compose.runtime.Composable
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.library_compose_ui.ui.error.ErrorHandingWithChatbotI18n

internal class RcUapVerifyFailI18n: ErrorHandingWithChatbotI18n() {

    override val imgResId: Int = R.drawable.common_img_contingency

    override val title: String = translate("risk.request.fail.title", my.com.dorrevia.user.R.string.rc_verify_fail_title)

    override val subTitle: String = translate("risk.request.fail.msg", my.com.dorrevia.user.R.string.rc_verify_fail_subtitle)

    override val bottomSecondaryText: String? = null

    override val content: @Composable () -> Unit = {
    }

    override val bottomPrimaryText: String = translate("highrisktransaction.contingency.btn.close", my.com.dorrevia.user.R.string.user_common_close)
}
