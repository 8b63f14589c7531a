package my.com.dorrevia.transportation.card.ui.reload.home

/** Updates the history with the card's balance after a pre-check. */
internal suspend fun CardReloadHomePresenter.updateHistoryAfterPreCheck() {
    val view = mView ?: return
    // Passes the balanceCard value held by the presenter at this moment.
    view.onUpdateHistory(balanceCard)
}
