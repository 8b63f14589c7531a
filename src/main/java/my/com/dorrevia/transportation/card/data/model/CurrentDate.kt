/*
 * Mutable holder for current and new start and end dates, kept as nullable strings.
 */
package my.com.dorrevia.transportation.card.data.model

data class CurrentDate(
    var endDate: String? = null,
    var startDate: String? = null,
    var newEndDate: String? = null,
    var newStartDate: String? = null
)
