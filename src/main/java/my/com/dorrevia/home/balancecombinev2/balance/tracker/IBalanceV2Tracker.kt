/*
 * Declares one method per BalanceV2 panel click or drawer exposure that an implementation must
 * log; none takes arguments.
 */
package my.com.dorrevia.home.balancecombinev2.balance.tracker

/**
 * BalanceV2面板的日志追踪接口
 */
interface IBalanceV2Tracker {
    fun trackTotalBalanceClick()
    fun trackSpendEwalletBalanceClick()
    fun trackSpendMmfBalanceClick()
    fun trackSaveBalanceClick()
    fun trackDuitNowAccountClick()
    fun trackScreenDrawerExpose()
    fun trackWalletSafeClick()
    fun trackInvestBalanceClick()
}
