/*
 * Holds an error's type, with a message and a title that both default to null.
 */
package my.com.dorrevia.funding.transfers.favourite

data class ErrorData(
    var type: String?,
    var message: String? = null,
    var title: String? = null,
)
