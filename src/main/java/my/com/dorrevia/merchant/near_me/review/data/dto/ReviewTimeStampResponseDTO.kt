/*
 * Nullable review time value, unit and date-time strings, each defaulting to null.
 */
package my.com.dorrevia.merchant.near_me.review.data.dto

data class ReviewTimeStampResponseDTO(
    val timeValue: String? = null,
    val timeUnit: String? = null,
    val reviewDateTime: String? = null
)
