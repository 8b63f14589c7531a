package my.com.dorrevia.funding

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes a LiveData of one-shot [CommonEvent]s: each event reaches [onEvent] once
 * (eventIfNotHandled), so an observer attached again later does not get it replayed.
 */
fun <T, E> LiveData<CommonEvent<T, E>>.observeCommonEvent(
    owner: LifecycleOwner,
    onEvent: (CommonEvent<T, E>) -> Unit
) {
    observe(owner) { event -> event.eventIfNotHandled?.let(onEvent) }
}
