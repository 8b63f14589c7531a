/*
 * Holds the wallet limit and balance in cents and converts them to dollars for display and for the
 * reload cap.
 */
package my.com.dorrevia.funding.reload.homeentry.model.repo

import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils

data class ReloadLimitBean(
    private val walletLimitCent: Int,
    private val balanceCent: Int
) {
    val balanceDollarWithDecimal: String
        get() = TngMoneyUtils.convertCentToDollar(balanceCent.toString())


    fun getReloadableAmountDollar():Int {
        // The difference is taken in cents before conversion, so it is negative when the balance
        // exceeds the limit.
        return TngMoneyUtils.convertCentToDollar(walletLimitCent-balanceCent).toInt()
    }
    fun getWalletLimitDollar():Int {
        return TngMoneyUtils.convertCentToDollar(walletLimitCent).toInt()
    }
}
