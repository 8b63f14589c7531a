package my.com.dorrevia.transportation.card.ui.reload.home

import my.com.dorrevia.common.internal.rpccore.RpcApiException

/** Shows onRpcError for a create-order failure. */
internal suspend fun CardReloadHomePresenter.reportCreateOrderError(e: RpcApiException) {
    // Read before the view check; it is unused when no view is attached.
    val defaultMsg = e.getDefaultMsg()
    val view = mView ?: return
    onRpcError(view, e.status, defaultMsg)
    // Loading is hidden only when a view exists.
    view.hideLoading()
}
