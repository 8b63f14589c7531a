/*
 * Extends ErrorResponse with nullable SDK error code and message fields, both unset by default.
 */
package my.com.dorrevia.transportation.card.ui.tap.transit

import my.com.dorrevia.transportation.card.bridge.common.ErrorResponse

class ProductErrorResponse : ErrorResponse() {
    var sdkErrorCode: String? = null
    var sdkErrorMessage: String? = null
}
