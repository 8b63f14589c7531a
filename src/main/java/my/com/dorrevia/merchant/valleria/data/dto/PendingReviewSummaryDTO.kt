/*
 * Holds the count of incomplete reviews, null when the count is absent.
 */
package my.com.dorrevia.merchant.valleria.data.dto

import java.io.Serializable

data class PendingReviewSummaryDTO (
     //未完成的评价
     val incompleteReview: Int? = null
) : Serializable
