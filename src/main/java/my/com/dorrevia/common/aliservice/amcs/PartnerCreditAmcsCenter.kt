/*
 * Exposes two grayscale switches for the balance screen, the partner credit contingency and the
 * drawer tips, each read afresh per call.
 */
package my.com.dorrevia.common.aliservice.amcs

object PartnerCreditAmcsCenter {
    private const val PARTNER_CREDIT_SECTION_CONTINGENCY = "balance_partner_credit_contingency"
    private const val BALANCE_DRAWER_GOPLUS_TIPS = "balance_drawer_goplus_tips"


    fun isPartnerCreditContingency() = PARTNER_CREDIT_SECTION_CONTINGENCY.isGrayScaleOpen()

    fun isShowBalanceDrawerGoplusTips() = BALANCE_DRAWER_GOPLUS_TIPS.isGrayScaleOpen()
}
