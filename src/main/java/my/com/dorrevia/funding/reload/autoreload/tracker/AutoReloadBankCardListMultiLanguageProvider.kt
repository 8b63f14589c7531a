/*
 * Supplies the localized strings for the auto-reload card selection page and its bind-card alert.
 * Each getter calls translate with a dotted text key paired with an Android string resource, and
 * the class holds no state, so every call translates again.
 */
package my.com.dorrevia.funding.reload.autoreload.tracker

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Most resources come from the funding module's R, but getCloseText takes its resource from the
 * common module's R, so changing that common string also changes this page.
 */
class AutoReloadBankCardListMultiLanguageProvider {
    /**
     * 自动充值-选择卡
     */
    fun getBankCardListPageTitle() = translate(
        "ar_setting.label.auto-reload_using",
        R.string.fund_auto_reload_using
    )

    /**
     * 自动充值-无ekyc提示语
     */
    fun getNoEkycText() = translate(
        "ar_setting.label.keep_safe",
        R.string.fund_set_auto_reload_no_ekyc
    )

    /**
     * 自动充值-新增卡
     */
    fun getAddNewCardText() = translate(
        "reload.label.new_card",
        R.string.fund_new_credit_debit_card
    )

    /**
     * mpaas错误提示
     */
    fun getMpaasErrorMsg() = translate(
        "reload.mpaas_error",
        R.string.fund_mpaas_error
    )

    /**
     * 绑卡弹窗提示语
     */
    fun getAlertInfo() = translate(
        "reload_bind.alert.msg.credit_card",
        R.string.dialog_reload_credit_card_des
    )

    /**
     * 绑卡弹窗标题
     */
    fun getAlertTitleText() = translate(
        "reload_bind.alert.title.credit_card",
        R.string.dialog_reload_credit_card_title
    )

    /**
     * 关闭文字
     */
    fun getCloseText() = translate(
        "reload.bind.alert.button.close",
        my.com.dorrevia.common.R.string.common_btn_close
    )

    /**
     * 已经添加了最大数量的卡,不可添加新卡片toast
     */
    fun getMaxCardText() = translate(
        "reload.add_bank.max_number",
        R.string.fund_maximum_card
    )

    /**
     * 无效卡文字
     */
    fun getInvalidCardText() = translate(
        "reload.add_bank.invalid_card",
        R.string.fund_invalid_card
    )

    /**
     * 无可用卡
     */
    fun getNotEligibleAutoReloadText() = translate(
        "bindcard.cardlist.ar.noEligible",
        R.string.fund_not_eligible_auto_reload
    )
}
