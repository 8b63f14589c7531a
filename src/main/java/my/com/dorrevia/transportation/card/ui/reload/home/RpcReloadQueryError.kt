/*
 * Forwards a failed status query to the view, with the card number, name and amount.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

internal fun CardReloadHomePresenter.rpcReloadQueryError(error: QueryStatusRpcCall) {
    mView?.let {
        error.onError(it, cardMfgNumber, cardName, amount)
    }
}
