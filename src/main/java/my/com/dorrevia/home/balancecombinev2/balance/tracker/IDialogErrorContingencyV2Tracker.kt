/*
 * Implemented by DialogErrorContingencyV2Tracker, which reports each exposure to both SPM and
 * CleverTap.
 */
package my.com.dorrevia.home.balancecombinev2.balance.tracker

/**
 * BalanceV2回落影响M0+面板的日志追踪接口
 */
interface IDialogErrorContingencyV2Tracker {
    fun trackSaveContingencyExpose()
    fun trackSpendMmfContingencyExpose()
}
