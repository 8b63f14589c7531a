/*
 * Shows loading, then passes balanceCard to the view's history update while the balance refreshes.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

internal fun CardReloadHomePresenter.updateBalanceLoading() {
    mView?.run {
        showLoading()
        onUpdateHistory(balanceCard)
    }
}
