/*
 * Holds current and limit start and end dates, all as nullable strings.
 */
package my.com.dorrevia.transportation.card.data.model

data class DateLimit(
    var currentEndDate: String? = null,
    var currentStartDate: String? = null,
    var limitEndDate: String? = null,
    var limitStartDate: String? = null
)
