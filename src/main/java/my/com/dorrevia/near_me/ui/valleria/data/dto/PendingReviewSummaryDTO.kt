/*
 * Carries a nullable incompleteReview count, which stays null unless one is supplied.
 */
package my.com.dorrevia.near_me.ui.valleria.data.dto

import java.io.Serializable

data class PendingReviewSummaryDTO(

    val incompleteReview: Int? = null
) : Serializable
