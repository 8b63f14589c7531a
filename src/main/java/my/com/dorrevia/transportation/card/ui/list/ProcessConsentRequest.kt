package my.com.dorrevia.transportation.card.ui.list

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * coroutineScope fails as a whole if either update throws, so consent is stored and views are
 * notified only after both succeed.
 */
suspend fun Ev2CardListPresenter.processConsentRequest(
    tngPlusConsentValue: String,
    onComplete: () -> Unit
) = coroutineScope {
    // Both consent updates run in parallel before the result is stored
    awaitAll(
        async { updateCardConsent() },
        async { updateTngPlusConsent(tngPlusConsentValue) }
    )
    cardStorage.setTngPlusConsent(tngPlusConsentValue)
    // View callbacks and onComplete run on the main dispatcher.
    withContext(Dispatchers.Main) {
        mView?.onUpdateCardConsentSuccess()
        mView?.onUpdateTngPlusConsentSuccess(tngPlusConsentValue)
        onComplete()
    }
}
