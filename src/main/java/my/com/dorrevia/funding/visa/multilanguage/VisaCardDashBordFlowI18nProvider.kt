/*
 * Supplies localized text for the Visa card dashboard, its contactless limit page, the onboarding
 * notice, the security settings, the auto-billing dialog and the Click to Pay banner. Each method
 * pairs a translation key with a string resource id. The methods that take views hand that pair to
 * setStrInMultilingual for each view, and the getters return the String from translate. The class
 * holds no state, so its methods can be called in any order and more than once. setLimitValue is
 * the only method that also mixes a runtime value into the text.
 */
package my.com.dorrevia.funding.visa.multilanguage

import android.view.View
import com.torlador.uikitsdk.view.FontTextView
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Built by injection with no arguments. Callers pass in the views they own, and nothing is kept
 * between calls.
 */
class VisaCardDashBordFlowI18nProvider @Inject constructor() {

    /**
     *  非接触支付限额页面的多语言信息
     */
    fun contactless(drag: View, tip: View, action: View) {
        // Labels the slider hint, the purchase threshold tip and the save button of the
        // contactless limit page. The page title is not set here; contactlessTitle returns it as a
        // plain String.
        drag.setStrInMultilingual(
                "carddashboard.limit.drag_slider",
                R.string.fund_visa_card_limit_title_str
        )
        tip.setStrInMultilingual(
                "carddashboard.limit.purchases_above",
                R.string.fund_visa_card_limit_tips_str
        )
        action.setStrInMultilingual(
                "carddashboard.limit.action.save",
                R.string.fund_visa_card_save
        )
    }

    /**
     * Returns the contactless page title as text, for callers that set a title themselves instead
     * of passing a view.
     */
    fun contactlessTitle(): String {
        return translate("carddashboard.limit.title", R.string.fund_visa_card_limit_title)
    }

    /**
     * The action reuses the shared fund_OK resource, but under its own onboarding key.
     */
    fun onBoardingProcess(title: View, message: View, action: View) {
        title.setStrInMultilingual(
                "cardonboarding.process.title",
                R.string.fund_visa_card_process_title_str
        )
        message.setStrInMultilingual(
                "cardonboarding.process.message",
                R.string.fund_visa_card_process_tips_str
        )
        action.setStrInMultilingual(
                "cardonboarding.process.action",
                R.string.fund_OK
        )
    }

    /**
     * The dashboard title uses a homepage.service key rather than a carddashboard one.
     */
    fun getTitle(): String {
        return translate("homepage.service.visacard", R.string.fund_visa_card_dashboard_title)
    }

    fun getSecurityTitle(): String {
        return translate(
                "carddashboard.security.title",
                R.string.fund_visa_card_security_title
        )
    }

    /**
     * Labels the security settings rows in one call. It sets the title and message views for ATM,
     * online purchases, auto billing, overseas and contactless, plus the overseas banner, the
     * limit row title and the update-PIN message. The limit row's message needs the amount, so it
     * is filled by setLimitValue instead.
     */
    fun setting(atm: View, atmTip: View, purchasesTitle: View, purchasesTip: View, billingTitle:
    View, billingTip: View, overseasTitle: View, overseasNote: View, overseasTip: View,
     contactlessTitle: View, contactlessTip: View, limitTitle: View, ftvUpdatePinContent: View) {
        atm.setStrInMultilingual("carddashboard.security.item.atm",
                R.string.fund_visa_card_security_atm_title_str)
        atmTip.setStrInMultilingual("carddashboard.security.item.atm.message",
                R.string.fund_visa_card_security_atm_content_str)
        purchasesTitle.setStrInMultilingual("carddashboard.security.item.online",
                R.string.fund_visa_card_security_purchases_title_str)
        purchasesTip.setStrInMultilingual("carddashboard.security.item.online.message",
                R.string.fund_visa_card_security_purchases_content_str)
        billingTitle.setStrInMultilingual("carddashboard.security.item.auto",
                R.string.fund_visa_card_security_billing_title_str)
        billingTip.setStrInMultilingual("carddashboard.security.item.auto.message",
                R.string.fund_visa_card_security_billing_content_str)
        overseasTitle.setStrInMultilingual("carddashboard.security.item.overseas",
                R.string.fund_visa_card_security_overseas_title_str)
        overseasNote.setStrInMultilingual("security.settings.overseas_banner",
                R.string.fund_visa_card_security_overseas_note)
        overseasTip.setStrInMultilingual("carddashboard.security.item.overseas.message",
                R.string.fund_visa_card_security_overseas_content_str)
        contactlessTitle.setStrInMultilingual("carddashboard.security.item.contactless",
                R.string.fund_visa_card_security_contactless_title_str)
        contactlessTip.setStrInMultilingual("carddashboard.security.item.contactless.message",
                R.string.fund_visa_card_security_contactless_content_str)
        limitTitle.setStrInMultilingual("carddashboard.security.item.limit",
                R.string.fund_visa_card_security_limit_title_str)
        ftvUpdatePinContent.setStrInMultilingual("carddashboard.security.item.update_card_pin.message",
                R.string.fund_visa_card_security_update_pin_content_str)
    }

    /**
     * The translated template and the limit are combined by TNGLangPlaceHolderBuilder, and the
     * built result becomes the view's text.
     */
    fun setLimitValue(limitContent: FontTextView, limit: Int) {
        val s = translate(
                "carddashboard.security.item.limit.message",
                R.string.fund_visa_card_security_limit_content_str
        )
        // The limit is converted with plain Int.toString, with no grouping, so 1000 is passed as
        // "1000" and a negative value keeps its minus sign.
        limitContent.text = TNGLangPlaceHolderBuilder(
                limit.toString()
        ).build(
                s
        )
    }

    fun getRecurringPaymentToastSuccess(): String {
        return translate(
                "toast.recurring.payments_enabled",
                R.string.fund_visa_card_setting_enabled
        )
    }

    fun getOverseaSpendingToastSuccess(): String {
        return translate(
                "toast.overseas.spending_enabled",
                R.string.fund_visa_card_overseas_spending
        )
    }

    /**
     * This getter and the next three give the title, message, disable button and not-now button of
     * the dialog for turning off auto billing.
     */
    fun getCardDisableAutoBillingTitle(): String {
        return translate(
                "carddashboard.security.item.auto.dialog.title",
                R.string.fund_visa_card_security_auto_dialog_title
        )
    }

    fun getCardDisableAutoBillingMsg(): String {
        return translate(
                "carddashboard.security.item.auto.dialog.message",
                R.string.fund_visa_card_security_auto_dialog_message
        )
    }

    fun getCardDisableAutoBillingDisable(): String {
        return translate(
                "carddashboard.security.item.auto.dialog.disable",
                R.string.fund_visa_card_security_auto_dialog_disable
        )
    }


    fun getCardDisableAutoBillingNotNow(): String {
        return translate(
                "carddashboard.security.item.auto.dialog.notnow",
                R.string.fund_visa_card_security_auto_dialog_notnow
        )
    }

    /**
     * The retry text for Click to Pay is read under the visa.clicktopay.update.fail key.
     */
    fun getVisaClickToPayBannerTitle(): String {
        return translate("visa.clicktopay.banner.title", R.string.fund_visa_click_to_pay_banner_title)
    }

    fun getVisaClickToPayBannerBody(): String {
        return translate("visa.clicktopay.banner.body", R.string.fund_visa_click_to_pay_banner_desc)
    }

    fun getVisaClickToPaySecurityTips(): String {
        return translate("visa.clicktopay.security.tips", R.string.fund_visa_click_to_pay_security_tips)
    }

    fun getVisaClickToPayTryAgain(): String {
        return translate("visa.clicktopay.update.fail", R.string.fund_visa_click_to_pay_try_again)
    }

}
