/*
 * Labels the three entries of the Visa card help menu: FAQs, products and terms. Each one is set
 * through setStrInMultilingual with a visa.help key and its string resource, and the class holds
 * no state.
 */
package my.com.dorrevia.funding.visa.multilanguage

import android.view.View
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.funding.R

class VisaCardHelpCenterI18nProvider @Inject constructor() {

    /**
     *  Faqs的多语言信息
     */
    fun setFaqs(view: View) {
        view.setStrInMultilingual(
                "visa.help.faq",R.string.fund_visa_card_dashboard_more_faqs_Str)
    }

    /**
     *  Products的多语言信息
     */
    fun setProducts(view: View) {
        view.setStrInMultilingual(
                "visa.help.product",R.string.fund_visa_card_dashboard_more_product_Str)
    }

    /**
     *  Terms的多语言信息
     */
    fun setTerms(view: View) {
        view.setStrInMultilingual(
                "visa.help.terms", R.string.fund_visa_card_dashboard_more_terms_Str)
    }

}
