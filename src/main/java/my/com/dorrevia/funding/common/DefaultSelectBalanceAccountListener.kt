/*
 * Gives SelectBalanceListener default handling: the close click dismisses the drawer, and the
 * credit, wallet and Goplus clicks call navigateToMmfCashIn, navigateToNativeReload and
 * onReloadRedirected. Those hooks and onDismiss are empty, so an implementer overrides the ones it
 * needs.
 */
package my.com.dorrevia.funding.common

import android.app.Activity
import my.com.dorrevia.funding.reload.IReloadBalanceDrawer
import my.com.dorrevia.funding.reload.SelectBalanceListener

/**
 * 选择余额支付的默认行为实现的接口
 */
interface DefaultSelectBalanceAccountListener : SelectBalanceListener {
    /** 页面上下文，用于跳转页面 */
    val activity: Activity

    /** 关闭选择余额支付对话框界面 */
    override fun onSelectBalanceCloseClick(drawer: IReloadBalanceDrawer) {
        drawer.dismissDrawer()
    }

    override fun onSelectBalanceGoCreditBalanceClick(drawer: IReloadBalanceDrawer) {
        // The drawer stays open here; only the close click dismisses it.
        navigateToMmfCashIn()
    }

    override fun onSelectBalanceWalletBalanceClick(drawer: IReloadBalanceDrawer) {
        navigateToNativeReload()
    }

    override fun onSelectBalanceGoplusBalanceClick(drawer: IReloadBalanceDrawer) {
        onReloadRedirected()
    }

    override fun onDismiss() {
    }

    /**
     * 目前不做特殊的处理
     */
    fun onReloadRedirected() {}

    fun navigateToMmfCashIn() {
    }

    fun navigateToNativeReload() {
    }
}
