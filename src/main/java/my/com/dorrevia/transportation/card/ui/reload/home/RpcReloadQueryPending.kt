/*
 * Forwards a pending status query to the view, with the card number, name and amount.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

internal fun CardReloadHomePresenter.rpcReloadQueryPending(pending: QueryStatusRpcCall) {
    mView?.let {
        pending.onPending(it, cardMfgNumber, cardName, amount)
    }
}
