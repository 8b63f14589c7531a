/*
 * Holds three review counters for a profile, each defaulting to zero, and can be passed as a
 * Java-serializable value.
 */
package my.com.dorrevia.merchant.near_me.myreviews.data.model

import java.io.Serializable

data class Statistics(
    val totalReviews: Long = 0,
    val totalImpressions: Long = 0,
    val totalLikes: Long = 0
) : Serializable
