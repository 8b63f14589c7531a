/*
 * Defines the singleton balance store: mutable t, cnt, nt, wallet and GoPlus balances, GoPlus
 * status and soft-pin quota, plus clearing and notify calls beside the inherited flows.
 */
package my.com.dorrevia.funding.storage

import javax.inject.Singleton
import my.com.dorrevia.common.fund.TngAmount

@Singleton interface IBalanceStorage : IBalanceObservable {
    var tBalance: TngAmount
    var cntBalance: TngAmount
    var ntBalance: TngAmount

    var tBalanceMayNull: TngCache<TngAmount>
    var walletBalance: TngAmount
    val isGoPlusActivated: Boolean
    var goPlusBalance: TngAmount
    var goPlusActivatedStatus: Int
    var remainSoftPinQuota: TngAmount?

    fun clear()

    /**
     * Clears the cnt balance from storage.
     */
    fun clearCntBalance()

    fun notifyTBalanceChanged()
}
