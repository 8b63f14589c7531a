package my.com.dorrevia.transportation.card.ui.list

internal class Ev2CardListPresenterRpcUpdateCardConsent3(
    private val doneCallback: (() -> Unit)?,
    private val presenter: Ev2CardListPresenter
) {
    /**
     * Runs the optional callback first, then tells the view, if one is still attached.
     */
    fun invokeSuspend() {
        doneCallback?.invoke()
        presenter.mView?.onUpdateConsentFailure()
    }
}
