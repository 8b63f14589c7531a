/*
 * Supplies the localized copy for the balance selection drawer by implementing IReloadDrawerI18n
 * with calls to translate, each pairing a dotted copy key with a string resource from the home
 * module. Plain labels are stored properties, so each is translated once when an instance is
 * constructed and keeps that text for the life of the instance. The three label methods instead
 * translate their template on every call and hand it to a TNGLangPlaceHolderBuilder made from the
 * caller's value to produce the final text.
 */
package my.com.dorrevia.home.balancecombinev2.balance.i18n

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

/**
 * 余额弹窗组件V2-I18码位
 */
internal class ReloadDrawerI18n : IReloadDrawerI18n {
    /**
     * Properties are initialized top to bottom during construction, so an exception from any one
     * translate call here fails construction of the whole object, not just that label.
     */
    override val selectBalanceDrawerTitle: String =
        translate("gofinance.add_money_drawer.title", R.string.drawer_select_balance)
    override val duitNowAccountNo: String =
        translate("gofinance.add_money_drawer.section.account_no", R.string.drawer_duit_now_account_no)
    override val spend: String =
        translate("gofinance.balance_add_money_drawer.section.title.spend", R.string.drawer_spend)
    override val eWallet: String =
        translate("gofinance.balance_add_money_drawer.section.spend.amt.ewallet", R.string.drawer_e_wallet)
    override val goPlus: String =
        translate("gofinance.balance_add_money_drawer.section.spend.amt.goplus", R.string.drawer_go_plus)
    /**
     * Keys do not share one prefix: this one, the account number and the invest CTA sit under
     * gofinance.add_money_drawer while the rest use gofinance.balance_add_money_drawer, so a key
     * has to be copied exactly when a label is moved.
     */
    override val flexibleWithdrawalUspLabel: String =
        translate(
            "gofinance.add_money_drawer.goplus.usp_label.flexible_withdrawal",
            R.string.drawer_usp_label_flexible_withdrawal
        )
    override val upgradeCTA: String = translate("gofinance.balance_add_money_drawer.cta.inline.upgrade", R.string.drawer_cta_upgrade)
    override val save: String =
        translate("gofinance.balance_add_money_drawer.section.title.save", R.string.drawer_save)
    override val unlimitedBalanceUspLabel: String =
        translate(
            "gofinance.balance_add_money_drawer.save.usp_label.unlimited_balance",
            R.string.drawer_usp_label_unlimited_balance
        )
    override val saveNowCTA: String =
        translate("gofinance.balance_add_money_drawer.cta.inline.save_now", R.string.drawer_cta_save_now)
    override val invest: String =
        translate("gofinance.balance_add_money_drawer.section.title.invest", R.string.drawer_invest)
    override val investWithGoCTA: String =
        translate("gofinance.add_money_drawer.cta.inline.invest_with_gofinance", R.string.drawer_cta_invest_with_go_finance)
    override val duitNowToastCopiedSuccessfully: String =
        translate("gofinance.balance_add_money_drawer.duitnow.toast.copy.copied_successfully", R.string.duitnow_toast_copied_successfully)
    override val duitNowToastUnableToCopy: String =
        translate("gofinance.balance_add_money_drawer.duitnow.toast.copy.unable_to_copy", R.string.duitnow_toast_unable_to_copy)
    /**
     * The two maintenance titles are product specific, but both screens share the single
     * errorBodyUnderMaintenance text, whose key names principal and goplus together.
     */
    override val errorTitleGOPlusUnderMaintenance: String =
        translate("gofinance.balance_add_money_drawer.error.title.goplus.under_maintenance", R.string.drawer_error_go_plus_title)
    override val errorTitlePrincipalUnderMaintenance: String =
        translate("gofinance.balance_add_money_drawer.error.title.principal.under_maintenance", R.string.drawer_error_principal_title)
    override val errorBodyUnderMaintenance: String =
        translate(
            "gofinance.balance_add_money_drawer.error.body.principal.goplus.under_maintenance",
            R.string.drawer_error_principal_goplus_body
        )
    override val errorCtaClose: String =
        translate("gofinance.balance_add_money_drawer.error.cta.close", R.string.drawer_error_close_cta)

    override val investBalanceInfo: String =
        translate("gofinance.balance_add_money_drawer.invest_balance_info", R.string.drawer_invest_balance_info)

    /**
     * A function rather than a property because the rate is only known to the caller; the template
     * is translated again on each call and then passed to build on a TNGLangPlaceHolderBuilder
     * created with rate.
     */
    override fun ratePaUspLabel(rate: String): String = translate(
        "gofinance.balance_add_money_drawer.save.usp.label.rate_pa",
        R.string.drawer_usp_label_rate_pa
    ).let { TNGLangPlaceHolderBuilder(rate).build(it) }

    override fun dailyReturnsUspLabel(rate: String): String = translate(
        "gofinance.balance_add_money_drawer.goplus.usp_label.daily_returns",
        R.string.drawer_usp_label_daily_returns
    ).let { TNGLangPlaceHolderBuilder(rate).build(it) }

    /**
     * time arrives as an already formatted string and is used as given, so the caller decides how
     * the date and time read.
     */
    override fun drawerBalanceUpdatedOnDateTime(time: String): String = translate(
        "gofinance.balance_add_money_drawer.balances_updated_on",
        R.string.drawer_balance_updated_on_date_time
    ).let { TNGLangPlaceHolderBuilder(time).build(it) }
}
