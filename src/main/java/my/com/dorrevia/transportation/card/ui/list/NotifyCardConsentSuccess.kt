package my.com.dorrevia.transportation.card.ui.list

/**
 * Runs on the calling thread; onComplete runs even when no view is attached.
 */
fun Ev2CardListPresenter.notifyCardConsentSuccess(onComplete: () -> Unit) {
    mView?.onUpdateCardConsentSuccess()
    onComplete()
}
