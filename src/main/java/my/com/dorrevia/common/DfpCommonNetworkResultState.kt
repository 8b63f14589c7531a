/*
 * Models a network result as either Success with data or Failure with a DfpNetworkError.
 */
package my.com.dorrevia.common

sealed class DfpCommonNetworkResultState<out T> {
    data class Success<out T>(val data: T) : DfpCommonNetworkResultState<T>()

    data class Failure(val error: DfpNetworkError) : DfpCommonNetworkResultState<Nothing>()
}
