/*
 * Holds a review's deeplink, empty by default, and passes it into the ReviewExtendInfo model.
 */
package my.com.dorrevia.merchant.near_me.review.data.dto

import java.io.Serializable

import my.com.dorrevia.merchant.api.near_me.data.ReviewExtendInfo

data class NearMeReviewExtendInfoResponseDTO(
    val deeplink: String = ""
): Serializable {
    fun toReviewExtendInfo(): ReviewExtendInfo {
        return ReviewExtendInfo(deeplink = deeplink)
    }
}
