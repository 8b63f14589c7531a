/*
 * Reports a handled balance error through the same view callback as updateBalanceError.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

internal fun CardReloadHomePresenter.updateBalanceErrorHandled() {
    mView?.let {
        it.onUpdateBalanceError()
    }
}
