/*
 * Wraps a network result as a Failure with its throwable, or a Success with its data.
 */
package my.com.dorrevia.common.model

sealed class CommonNetworkResultState<out T> {

    data class Failure(
        val throwable: Throwable,
    ) : CommonNetworkResultState<Nothing>()
    data class Success<T>(
        val data: T,
    ) : CommonNetworkResultState<T>()
}
