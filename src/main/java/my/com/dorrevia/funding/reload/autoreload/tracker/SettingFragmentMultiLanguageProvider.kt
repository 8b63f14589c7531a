/*
 * Supplies the auto-reload settings screen's texts, each looked up by a multilingual key with an
 * Android string resource passed alongside it. The set methods write a text into a given View
 * through setStrInMultilingual and return the same instance, so calls can be chained on one
 * provider. The properties and get methods return the string instead. Texts that carry values are
 * built by giving the values to TNGLangPlaceHolderBuilder and then handing the translated template
 * to build. The class holds no fields, so one instance can be reused across views.
 */
package my.com.dorrevia.funding.reload.autoreload.tracker

import android.view.View
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class SettingFragmentMultiLanguageProvider {

    /**
     * Returns this rather than Unit so a caller can chain, as in
     * provider.setSecurityDialogTitle(a).setSecutiyContent(b); every set method below does the
     * same.
     */
    fun setSecurityDialogTitle(view: View): SettingFragmentMultiLanguageProvider {
        view.setStrInMultilingual(
            "ar_setting.zlability.title", R.string.fund_money_back_title
        )
        return this
    }

    fun setSecutiyContent(view: View): SettingFragmentMultiLanguageProvider{
        view.setStrInMultilingual(
            "ar_setting.zlability.money-back", R.string.fund_money_back_content
        )
        return this
    }

    fun setLearnMoreBtnText(view: View): SettingFragmentMultiLanguageProvider{
        view.setStrInMultilingual(
            "ar_setting.zlability.learn_more", R.string.fund_learn_more
        )
        return this
    }

    fun setCreditCardText(view: View): SettingFragmentMultiLanguageProvider{
        view.setStrInMultilingual(
            "ar_setting.bank_card.not_eligible", R.string.fund_card_not_eligible
        )
        return this
    }

    fun setNewCardText(view: View): SettingFragmentMultiLanguageProvider{
        view.setStrInMultilingual(
            "reload.label.new_card", R.string.fund_new_credit_debit_card
        )
        return this
    }

    fun setLowBalanceText(view: View): SettingFragmentMultiLanguageProvider{
        view.setStrInMultilingual(
            "ar_setting.label.guide_auto_reload_amount", R.string.fund_auto_reload_balance_below
        )
        return this
    }

    fun setReloadWithText(view: View): SettingFragmentMultiLanguageProvider{
        view.setStrInMultilingual(
            "ar_setting.label.guide_card", R.string.fund_auto_reload_with
        )
        return this
    }

    fun setReloadAmountText(view: View): SettingFragmentMultiLanguageProvider{
        view.setStrInMultilingual(
            "ar_setting.label.auto-reload_amount", R.string.fund_auto_reload_amount
        )
        return this
    }


    /**
     * A computed property: each read calls translate again rather than caching, so the text
     * follows whatever translate returns at that moment.
     */
    val noEkycText: String
        get() {
            return translate(
                "ar_setting.label.keep_safe",
                R.string.fund_set_auto_reload_no_ekyc
            )
        }

    /**
     * min is handed to the builder before max. Keep that order in step with the range template
     * when changing either the call or the template.
     */
    fun getAmountIsBetween(min: String, max: String): String {
        return TNGLangPlaceHolderBuilder(min).addPlaceHolderText(max).build(
            translate(
                "ar.setting.input.placeholder.amount_range",
                R.string.fund_amount_is_between
            )
        )
    }

    /**
     * Only one value, the limit, goes to the builder, so the template takes a single value. The
     * min threshold, max amount and max threshold messages below follow the same single-value
     * pattern.
     */
    fun getReloadAmountExceedWalletLimitMsg(limit: String): String {
        return TNGLangPlaceHolderBuilder(limit).build(
            translate(
                "ar_setting.input.bottom.exceed_ewallet_size",
                R.string.fund_amount_exceed_eWallet_size
            )
        )
    }

    /**
     * Like the other properties, these are getters with no backing field, so none of them can be
     * assigned.
     */
    val mpaasErrorMsg: String
        get() {
            return translate("reload.mpaas_error", R.string.fund_mpaas_error)
        }

    val saveBtnText: String
        get() {
            return translate("ar_setting.button.save", R.string.fund_save)
        }

    fun getMinThresholdErrorMsg(min: String): String {
        return TNGLangPlaceHolderBuilder(min).build(
            translate(
                "ar_setting.input.bottom.min_threshold_amount",
                R.string.fund_min_threshold
            )
        )
    }

    fun getReloadAmountExceedMaxAmountMsg(amount: String): String {
        val s = translate(
            "ar_setting.input.bottom.max_amount_limit",
            R.string.fund_amount_exceed_max_amount
        )
        return TNGLangPlaceHolderBuilder(amount).build(s)
    }

    fun getMaxThresholdErrorMsg(max: String): String {
        return TNGLangPlaceHolderBuilder(max).build(
            translate(
                "ar_setting.input.bottom.max_threshold_amount",
                R.string.fund_max_threshold
            )
        )
    }

    val thresholdLabel: String
        get() {
            return translate(
                "ar_setting.textfield.title.threshold_amount",
                R.string.fund_enter_threshold_amount
            )
        }

    val reloadBottomMessage: String
        get() {
            return translate(
                "ar_setting.input.bottom.higher_threshold_amount",
                R.string.fund_amount_shall_equal
            )
        }

    val reloadLabel: String
        get() {
            return translate(
                "ar_setting.textfield.title.enter_amount",
                R.string.fund_enter_an_amount
            )
        }

    val reloadAmountTitle: String
        get() {
            return translate(
                "ar_info.label.auto-reload_amount_title",
                R.string.fund_auto_reload_edit_amount_title
            )
        }
}
