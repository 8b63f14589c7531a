/*
 * Forwards a successful status query and its result to the view, along with the card details,
 * amount and history.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

import my.com.dorrevia.transportation.card.data.source.remote.ReloadQueryResult

internal fun CardReloadHomePresenter.rpcReloadQuerySuccess(call: QueryStatusRpcCall, model: ReloadQueryResult) {
    mView?.let {
        call.onSuccess(it, model, cardMfgNumber, cardName, amount, history)
    }
}
