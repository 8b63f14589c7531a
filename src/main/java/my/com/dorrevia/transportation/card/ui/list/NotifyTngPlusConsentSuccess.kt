package my.com.dorrevia.transportation.card.ui.list

/**
 * Runs on the calling thread; onComplete runs even when no view is attached.
 */
fun Ev2CardListPresenter.notifyTngPlusConsentSuccess(tngPlusConsentValue: String, onComplete: () -> Unit) {
    mView?.onUpdateTngPlusConsentSuccess(tngPlusConsentValue)
    onComplete()
}
