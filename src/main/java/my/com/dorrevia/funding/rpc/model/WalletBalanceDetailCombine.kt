/*
 * MoneyView breakdown of a balance into T, NT, C_NT and SUB_FP; UserAccountBean holds it as
 * balanceDetail.
 */
package my.com.dorrevia.funding.rpc.model

import java.io.Serializable

import my.com.dorrevia.common.model.MoneyView

class WalletBalanceDetailCombine : Serializable {
    var T: MoneyView? = null
    var NT: MoneyView? = null
    var C_NT: MoneyView? = null
    var SUB_FP: MoneyView? = null
}
