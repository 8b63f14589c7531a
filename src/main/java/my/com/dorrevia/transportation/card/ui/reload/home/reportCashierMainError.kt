package my.com.dorrevia.transportation.card.ui.reload.home

import my.com.dorrevia.common.internal.rpccore.RpcApiException

/** Shows onRpcTxnError for a main-cashier failure. */
internal suspend fun CardReloadHomePresenter.reportCashierMainError(e: RpcApiException) {
    // Nothing is reported when the view has already been detached.
    val view = mView ?: return
    onRpcTxnError(view, code = e.status, message = e.message, title = e.title)
}
