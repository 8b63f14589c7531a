/*
 * Contract for saving, clearing and formatting balance refresh times, implemented by
 * BalanceTimeSp.
 */
package my.com.dorrevia.funding.balance

interface IBalanceSp {
    fun saveCombineBalanceTime()
    fun saveEwalletBalanceTime()
    fun saveCbCombineBalanceTime()
    fun clear()
    fun getRefreshTime(dateFormat: String = "dd MMM yyyy, HH:mm"): String
    fun getCbCombineRefreshTime(): String
}
