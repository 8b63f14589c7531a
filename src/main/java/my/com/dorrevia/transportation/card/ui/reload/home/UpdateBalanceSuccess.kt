/*
 * Passes the new balance to the view as plain digits, so 1050 becomes "1050".
 */
package my.com.dorrevia.transportation.card.ui.reload.home

internal fun CardReloadHomePresenter.updateBalanceSuccess(balanceAfter: Int) {
    mView?.run {
        onUpdateBalanceSuccess(balanceAfter.toString())
    }
}
