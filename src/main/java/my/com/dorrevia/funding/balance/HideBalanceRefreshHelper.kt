package my.com.dorrevia.funding.balance

/**
 * The "last refreshed" time the balance sheets show under the amounts, in the same pattern as the
 * cross-border combined time; empty when no balance has been saved yet.
 */
object HideBalanceRefreshHelper {
    fun getRefreshTime(balanceSp: IBalanceSp): String = balanceSp.getRefreshTime()
}
