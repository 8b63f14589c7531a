/*
 * Supplies the image and texts for an error page by overriding the slots of
 * ErrorHandingWithChatbotI18n, each text looked up through translate with a key and a fallback
 * string resource. All values are set when the object is built, so a later language change does
 * not reach an existing instance.
 */
package my.com.dorrevia.funding.transfers.i18n

import androidx.compose.runtime.Composable

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.library_compose_ui.ui.error.ErrorHandingWithChatbotI18n

class TransferRiskI18n : ErrorHandingWithChatbotI18n() {
    override val imgResId: Int = R.drawable.common_img_eligibility
    override val title: String = translate(
        "transfer_rj_fail_title",
        my.com.dorrevia.funding.R.string.funding_transfer_risk_title
    )
    override val subTitle: String = translate(
        "transfer_rj_fail_content",
        my.com.dorrevia.funding.R.string.funding_transfer_risk_message
    )
    /**
     * Left empty, so no extra composable content is supplied.
     */
    override val content: @Composable () -> Unit = {

    }
    override val bottomPrimaryText: String = translate(
        "base.result.button.close",
        my.com.dorrevia.funding.R.string.funding_transfer_risk_cta
    )
    /**
     * Null, so no secondary button text is given.
     */
    override val bottomSecondaryText: String? = null


}
