/*
 * Holds one asset's balance entry: its type, amount, transferable breakdown, daily return rate and
 * error code. Every field is nullable, and onboarded starts as false rather than null.
 */
package my.com.dorrevia.funding.rpc.model

import java.io.Serializable

import my.com.dorrevia.common.model.MoneyView

open class BaseAccountBalanceBean: Serializable {
    var assetType: String? = null
    var balanceAmount: MoneyView? = null
    var balanceDetail: TransferableWrapper? = null
    var dailyReturnRate: String? = null
    var errorCode: String? = null
    var onboarded: Boolean? = false
}
