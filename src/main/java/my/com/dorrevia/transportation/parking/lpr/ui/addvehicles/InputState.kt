/*
 * Value, validity and error message of one input field, all mutable.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

data class InputState(
    var value: String? = null,
    var isValid: Boolean = true,
    var errorMessage: String? = null
)
