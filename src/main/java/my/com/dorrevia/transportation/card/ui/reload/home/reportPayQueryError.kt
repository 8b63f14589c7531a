package my.com.dorrevia.transportation.card.ui.reload.home

import my.com.dorrevia.common.internal.rpccore.RpcApiException

/** Shows onRpcTxnError for a pay-query failure. */
internal suspend fun CardReloadHomePresenter.reportPayQueryError(e: RpcApiException) {
    // isPayQuery marks this as a query failure, not a payment failure.
    val view = mView ?: return
    onRpcTxnError(
        view,
        code = e.status,
        message = e.message,
        title = e.title,
        isCashierPayQuery = true
    )
}
