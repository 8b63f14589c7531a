/*
 * Describes a network failure; its one variant holds an error code and message.
 */
package my.com.dorrevia.common

sealed class DfpNetworkError {
    data class GeneralError(
        val errorCode: String,
        val errorMessage: String
    ) : DfpNetworkError()
}
