/*
 * Completes a deferred value once through a suspending initializer, and get suspends until then
 * and returns the value or rethrows the failure.
 */
package my.com.dorrevia.common

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CancellationException

class AsyncInitializer<T> {
    private val deferred: Deferred<T> = CompletableDeferred<T>()

    suspend fun get(): T {
        return deferred.await()
    }

    suspend fun init(initializer: suspend () -> T) {
        if (deferred is CompletableDeferred && !deferred.isCompleted) {
            try {
                val completionValue = initializer()
                deferred.complete(completionValue)
            } catch (e: Exception) {
                // Cancellation is rethrown without completing, so a later init call can still run.
                if (e is CancellationException) throw e
                deferred.completeExceptionally(e)
            }
        }
    }
}
