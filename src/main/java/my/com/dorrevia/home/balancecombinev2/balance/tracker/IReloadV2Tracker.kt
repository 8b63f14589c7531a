/*
 * Implemented by ReloadDrawerV2Tracker; it has the same methods as IBalanceV2Tracker except the
 * total-balance and wallet-safe clicks.
 */
package my.com.dorrevia.home.balancecombinev2.balance.tracker

/**
 * BalanceV2-Reload面板的日志追踪接口
 */
interface IReloadV2Tracker {

    fun trackSpendEwalletBalanceClick()
    fun trackSpendMmfBalanceClick()
    fun trackSaveBalanceClick()
    fun trackDuitNowAccountClick()
    fun trackInvestBalanceClick()
    fun trackScreenDrawerExpose()
}
