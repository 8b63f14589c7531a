/*
 * Callbacks for a balance drawer: one per balance choice and one for close, each given the drawer
 * involved, plus onDismiss, which takes no argument.
 */
package my.com.dorrevia.funding.reload

@Deprecated(message = "need to handle general logic internally, instead of expose callbacks")
interface SelectBalanceListener {
    fun onSelectBalanceWalletBalanceClick(drawer: IReloadBalanceDrawer)
    fun onSelectBalanceGoplusBalanceClick(drawer: IReloadBalanceDrawer)
    fun onSelectBalanceGoCreditBalanceClick(drawer: IReloadBalanceDrawer)
    fun onSelectBalanceCloseClick(drawer: IReloadBalanceDrawer)
    fun onDismiss()
}
