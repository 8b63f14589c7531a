/*
 * Hides the presenter's loading indicator, and does nothing when no view is attached.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

internal fun CardReloadHomePresenter.rpcReloadPreCheckHideLoading() {
    mView?.apply {
        hideLoading()
    }
}
