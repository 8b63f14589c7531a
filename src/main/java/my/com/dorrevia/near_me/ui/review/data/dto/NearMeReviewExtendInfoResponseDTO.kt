/*
 * Serializable response holding a deeplink, empty by default, that converts into a
 * ReviewExtendInfo carrying the same value.
 */
package my.com.dorrevia.near_me.ui.review.data.dto

import java.io.Serializable

import my.com.dorrevia.merchant.api.near_me.data.ReviewExtendInfo

data class NearMeReviewExtendInfoResponseDTO(val deeplink: String = "") :
    Serializable {
    fun toReviewExtendInfo(): ReviewExtendInfo {
        return ReviewExtendInfo(deeplink = deeplink)
    }
}
