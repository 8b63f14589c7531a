/*
 * Serializable result with name, image URL and statistics, which toProfileStatistics copies field
 * by field into ProfileStatistics.
 */
package my.com.dorrevia.merchant.near_me.myreviews.data.model

import java.io.Serializable

data class GetProfileStatisticsResultDTO(
    val name: String = "",
    val profileImageUrl: String = "",
    val profileStatistics: Statistics? = null
) :Serializable{
    /**
     * A null profileStatistics passes through unchanged, so the domain object can also hold null
     * statistics.
     */
    fun toProfileStatistics(): ProfileStatistics {
        return ProfileStatistics(
            name = name,
            profileImageUrl = profileImageUrl,
            profileStatistics = profileStatistics
        )
    }
}
