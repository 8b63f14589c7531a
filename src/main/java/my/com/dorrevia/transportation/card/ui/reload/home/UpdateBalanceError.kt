/*
 * Tells an attached view that a balance update failed, and does nothing when mView is null.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

internal fun CardReloadHomePresenter.updateBalanceError() {
    mView?.run {
        onUpdateBalanceError()
    }
}
