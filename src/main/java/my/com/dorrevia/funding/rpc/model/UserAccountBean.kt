/*
 * Describes one account from the combined balance response: its type, balance, limit, balance
 * breakdown and daily returns, all nullable and null by default. The companion holds the account
 * type strings.
 */
package my.com.dorrevia.funding.rpc.model

import java.io.Serializable

import my.com.dorrevia.common.model.MoneyView

class UserAccountBean : Serializable {
    var accountType: String? = null
    var balanceAmount: MoneyView? = null
    var balanceDetail: WalletBalanceDetailCombine? = null
    var balanceLimit: MoneyView? = null
    var cbBalanceAmount: MoneyView? = null
    var dailyReturn: String? = null
    var dailyBonusReturn: String? = null

    /**
     * ACCOUNT_BALANCE and ACCOUNT_MMF are the same strings that WalletBalanceCombineRequest offers
     * for its accountType.
     */
    companion object {
        const val ACCOUNT_BALANCE = "BALANCE"
        const val ACCOUNT_MMF = "MMF"
        const val ACCOUNT_GO_CREDIT = "GOKREDIT"
        const val ACCOUNT_PARTNER_CREDIT = "PARTNER_CREDIT"
    }
}
