/*
 * Maps one review media entry to the Content model, keeping its URL and normalising its type.
 */
package my.com.dorrevia.merchant.near_me.review.data.dto

import java.io.Serializable

import my.com.dorrevia.merchant.api.near_me.data.Content

data class NearMeReviewContentResponseDTO(
    val type: String? = null,
    val url: String = ""
): Serializable {
    fun toReviewContent(): Content {
        // Only "video" survives as video; null or an unknown type such as "gif" falls back to
        // "image".
        val contentType = when {
            type == "image" -> "image"
            type == "video" -> "video"
            else -> "image"
        }
        return Content(url = url, type = contentType)
    }
}
