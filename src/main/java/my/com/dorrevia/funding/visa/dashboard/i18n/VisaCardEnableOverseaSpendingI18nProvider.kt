/*
 * Returns the title, description and two button labels for the drawer that enables overseas
 * spending, each resolved by a multilingual key paired with a string resource.
 */
package my.com.dorrevia.funding.visa.dashboard.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import javax.inject.Inject

class VisaCardEnableOverseaSpendingI18nProvider @Inject constructor() {

    fun getTitle() = translate("drawer.overseas.spending_title", R.string.fund_visa_card_oversea_spending_title)

    fun getDescription() = translate("drawer.overseas.spending_desc", R.string.fund_visa_card_oversea_spending_description)

    fun getButton1Text(): String? = translate("drawer.overseas.spending_enablecta", R.string.fund_visa_card_oversea_spending_enable_now)

    /**
     * The cancel label is paired with the Cancel string from the shared UI library, not a funding
     * resource.
     */
    fun getButton2Text(): String? = translate("drawer.overseas.spending_closecta", my.com.dorrevia.ewallet.library.ui.R.string.Cancel)

}
