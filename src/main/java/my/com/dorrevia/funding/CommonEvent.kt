/*
 * Sealed wrapper for one-shot UI results: Success, Error or Loading. Each instance has its own
 * handled flag, so eventIfNotHandled returns the event once and null after that.
 */
package my.com.dorrevia.funding

import my.com.dorrevia.common.error.BizError

sealed class CommonEvent<out T, out E> {
    private var hasBeenHandled = false
    data class Success<out T>(val data: T) : CommonEvent<T, Nothing>()
    data class Error<out E>(val error: BizError<E>) : CommonEvent<Nothing, E>()
    class Loading : CommonEvent<Nothing, Nothing>()

    val eventIfNotHandled: CommonEvent<T, E>?
        get() {
            if (hasBeenHandled) return null
            hasBeenHandled = true
            return this
        }
}
