package my.com.dorrevia.transportation.card.ui.list

/**
 * Does nothing when no view is attached; no completion callback is invoked.
 */
fun Ev2CardListPresenter.notifyConsentFailure() {
    mView?.onUpdateConsentFailure()
}
