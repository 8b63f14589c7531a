/*
 * Gives fixed English text for every member of IBalanceDrawerI18n without any translation lookup,
 * so previews or tests can show the drawer with no string resources or language setup. Each
 * property uses a custom getter that returns its literal. The four functions build their text with
 * string templates around the caller's value.
 */
package my.com.dorrevia.home.balancecombinev2.balance.i18n

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class BalanceDrawerI18nMockText : IBalanceDrawerI18n {
    /**
     * Getters return a literal on each access, unlike the production class, which stores values
     * computed at construction.
     */
    override val totalBalanceDrawerTitle: String
        get() = "Total Balance"
    override val upgradeProtection: String
        get() = "Upgrade Protection"
    override val upgradedProtection: String
        get() = "Upgraded Protection"
    override val spend: String
        get() = "Spend"
    override val eWallet: String
        get() = "eWallet"
    override val goPlus: String
        get() = "Go+"
    override val upgradeCTA: String
        get() = "Upgrade"
    override val save: String
        get() = "Save"
    override val unlimitedBalanceUspLabel: String
        get() = "Unlimited balance"

    override val saveNowCTA: String
        get() = "Save Now"
    override val invest: String
        get() = "Invest"
    override val growYourMoneyCTA: String
        get() = "Grow Your Money"
    override val partnerCreditSectionTitle: String
        get() = "Others"
    override val partnerCreditSectionDescription: String
        get() = "You can use these on our partners' apps only."
    override val partnerCreditSectionFoodpanda: String
        get() = "foodpanda"

    override val duitNowToastCopiedSuccessfully: String
        get() = "Copied successfully"

    override val duitNowToastUnableToCopy: String
        get() = "Unable to copy, try later"

    override val errorTitleGOPlusUnderMaintenance: String
        get() = "GO+ is currently under maintenance"
    override val errorTitlePrincipalUnderMaintenance: String
        get() = "Principal is currently under maintenance"
    override val errorBodyUnderMaintenance: String
        get() = "Your money is safe and can be used after the maintenance. You can still use your eWallet balance for transactions."
    override val errorCtaClose: String
        get() = "Close"

    override val investBalanceInfo: String
        get() = "Invest balance includes e-Mas and Principal."

    /**
     * Arguments are spliced in directly: rate 4.25 gives Daily returns: 4.25% p.a., and a rate
     * that already holds a percent sign would show it twice.
     */
    override fun dailyReturnsUspLabel(rate: String): String {
        return "Daily returns: $rate% p.a."
    }

    override fun upToReturnUspLabel(rate: String): String {
        return "Up to $rate% returns"
    }

    override fun ratePaUspLabel(rate: String): String {
        return "$rate% p.a."
    }

    /**
     * time 10:30 AM gives Balances are updated on 10:30 AM, with no formatting applied.
     */
    override fun drawerBalanceUpdatedOnDateTime(time: String): String {
        return "Balances are updated on $time"
    }
}
