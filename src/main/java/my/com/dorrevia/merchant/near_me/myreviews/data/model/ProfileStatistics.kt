/*
 * Domain model with the same three fields and defaults as its result DTO.
 */
package my.com.dorrevia.merchant.near_me.myreviews.data.model

data class ProfileStatistics(
    val name: String = "",
    val profileImageUrl: String = "",
    val profileStatistics: Statistics? = null
)
