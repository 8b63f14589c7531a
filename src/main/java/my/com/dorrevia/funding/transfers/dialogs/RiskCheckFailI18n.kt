/*
 * Supplies the risk-check failure dialog's title, message and button text. Each is built on every
 * read by translating a fixed key together with a string resource from this module. No secondary
 * button text is provided here.
 */
package my.com.dorrevia.funding.transfers.dialogs

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class RiskCheckFailI18n: ICommonImageTipsDialogI18n {
    override val title: String
        get() = getRiskCheckFailedTitle()
    override val content: CharSequence
        get() = getRiskCheckFailedMessage()
    override val primaryBtnText: String
        get() = getRiskCheckFailedOk()


    companion object {
        // These three keys pair with risk_check_headline, risk_check_body and risk_check_cta in
        // the getters below.
        private const val RISK_CHECK_FAILED_HEADLINE = "risk.check.failed.headline"
        private const val RISK_CHECK_FAILED_BODY = "risk.check.failed.body"
        private const val RISK_CHECK_FAILED_CTA = "risk.check.failed.cta"
    }
    private fun getRiskCheckFailedMessage(): String {
        return translate(RISK_CHECK_FAILED_BODY, R.string.risk_check_body)
    }
    private fun getRiskCheckFailedOk(): String {
        return translate(RISK_CHECK_FAILED_CTA, R.string.risk_check_cta)
    }

    private fun getRiskCheckFailedTitle(): String {
        return translate(RISK_CHECK_FAILED_HEADLINE, R.string.risk_check_headline)
    }
}
