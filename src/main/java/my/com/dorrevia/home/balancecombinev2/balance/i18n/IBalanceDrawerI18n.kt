/*
 * Declares the texts the balance drawer needs: String properties for fixed labels, and functions
 * for labels that embed a caller-supplied rate or time. BalanceDrawerI18n and
 * BalanceDrawerI18nMockText both implement it.
 */
package my.com.dorrevia.home.balancecombinev2.balance.i18n

interface IBalanceDrawerI18n {
    val totalBalanceDrawerTitle: String
    val upgradeProtection: String
    val upgradedProtection: String
    val spend: String
    val eWallet: String
    val goPlus: String
    val upgradeCTA: String
    val save: String
    val unlimitedBalanceUspLabel: String
    val saveNowCTA: String
    val invest: String
    val growYourMoneyCTA: String
    val partnerCreditSectionTitle: String
    val partnerCreditSectionDescription: String
    val partnerCreditSectionFoodpanda: String

    /**
     * rate is a preformatted String; implementations add the surrounding text, such as the percent
     * sign in the mock.
     */
    fun dailyReturnsUspLabel(rate: String): String
    fun upToReturnUspLabel(rate: String): String
    fun ratePaUspLabel(rate: String): String
    val duitNowToastCopiedSuccessfully: String
    val duitNowToastUnableToCopy: String


    val errorTitleGOPlusUnderMaintenance: String
    val errorTitlePrincipalUnderMaintenance: String
    val errorBodyUnderMaintenance: String
    val errorCtaClose: String

    val investBalanceInfo: String

    fun drawerBalanceUpdatedOnDateTime(time: String): String

}
