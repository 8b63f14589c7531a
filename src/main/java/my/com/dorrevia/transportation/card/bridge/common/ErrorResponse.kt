/*
 * Adds an error code and message to the base success-flag response.
 */
package my.com.dorrevia.transportation.card.bridge.common

open class ErrorResponse: Response() {
    var errorCode: String? = null
    var errorMessage: String? = null
}
