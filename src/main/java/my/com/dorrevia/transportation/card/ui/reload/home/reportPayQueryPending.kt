package my.com.dorrevia.transportation.card.ui.reload.home

/** Shows the pending transaction state. */
internal suspend fun CardReloadHomePresenter.reportPayQueryPending() {
    val view = mView ?: return
    // Pending goes through the error path with only the text "pending".
    onRpcTxnError(view, "pending")
}
