/*
 * Declares the texts for a reload drawer, with fixed labels as properties and the rate and time
 * labels as functions taking preformatted strings. Many members share names with
 * IBalanceDrawerI18n, but neither interface extends the other, so one cannot be passed where the
 * other is expected.
 */
package my.com.dorrevia.home.balancecombinev2.balance.i18n

interface IReloadDrawerI18n {
    val duitNowAccountNo: String

    fun dailyReturnsUspLabel(rate: String): String
    fun ratePaUspLabel(rate: String): String
    val duitNowToastCopiedSuccessfully: String
    val duitNowToastUnableToCopy: String

    val eWallet: String
    val goPlus: String
    val invest: String
    val upgradeCTA: String
    val save: String
    val unlimitedBalanceUspLabel: String
    val saveNowCTA: String
    val flexibleWithdrawalUspLabel: String
    val investWithGoCTA: String
    val selectBalanceDrawerTitle: String

    val errorTitleGOPlusUnderMaintenance: String
    val errorTitlePrincipalUnderMaintenance: String
    val errorBodyUnderMaintenance: String
    val errorCtaClose: String

    val investBalanceInfo: String

    val spend: String

    fun drawerBalanceUpdatedOnDateTime(time: String): String
}
