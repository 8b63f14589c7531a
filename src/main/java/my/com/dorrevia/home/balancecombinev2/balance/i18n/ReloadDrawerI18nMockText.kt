/*
 * Gives fixed English copy for the same IReloadDrawerI18n contract, so the drawer can render
 * without any key or resource lookup, for example in previews; the annotation keeps this class out
 * of the JaCoCo coverage report. Values are literals and the methods use plain string templates.
 */
package my.com.dorrevia.home.balancecombinev2.balance.i18n

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * 余额弹窗组件V2-I18码位-预览
 */
@ExcludeFromGeneratedJacocoReport
internal class ReloadDrawerI18nMockText : IReloadDrawerI18n {
    override val selectBalanceDrawerTitle: String = "Select balance account and continue:"
    override val duitNowAccountNo: String = "TNG eWallet account no."
    override val spend: String = "Spend"
    override val eWallet: String = "eWallet"
    override val goPlus: String = "GO+"
    override val flexibleWithdrawalUspLabel: String = "Flexible withdrawal"
    override val upgradeCTA: String = "Upgrade"
    override val save: String = "Save"
    override val unlimitedBalanceUspLabel: String = "Unlimited balance"
    override val saveNowCTA: String = "Save Now"
    override val invest: String = "Invest"
    override val investWithGoCTA: String = "Invest with GOfinance"
    override val duitNowToastCopiedSuccessfully: String = "Copied successfully"
    override val duitNowToastUnableToCopy: String = "Unable to copy, try later"
    override val errorTitleGOPlusUnderMaintenance: String = "GO+ is currently under maintenance"
    override val errorTitlePrincipalUnderMaintenance: String = "Principal is currently under maintenance"
    override val errorBodyUnderMaintenance: String =
        "Your money is safe and can be used after the maintenance. You can still use your eWallet balance for transactions."
    override val errorCtaClose: String = "Close"
    override val investBalanceInfo: String = "Invest balance includes e-Mas and Principal."
    /**
     * The two rate labels treat their input differently: this one adds no percent sign, so
     * ratePaUspLabel("3.5%") gives "3.5% p.a.", while dailyReturnsUspLabel appends one, so
     * dailyReturnsUspLabel("3.5") gives "Daily returns: 3.5% p.a.".
     */
    override fun ratePaUspLabel(rate: String): String = "$rate p.a."
    override fun dailyReturnsUspLabel(rate: String): String = "Daily returns: $rate% p.a."
    override fun drawerBalanceUpdatedOnDateTime(time: String): String = "Balances are updated on $time"
}
