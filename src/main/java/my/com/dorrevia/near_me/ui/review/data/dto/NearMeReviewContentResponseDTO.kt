/*
 * Converts a serializable review content response into a Content, keeping its url and narrowing
 * its type to image or video.
 */
package my.com.dorrevia.near_me.ui.review.data.dto

import java.io.Serializable

import my.com.dorrevia.merchant.api.near_me.data.Content

data class NearMeReviewContentResponseDTO(
    val type: String? = null,
    val url: String = "",
) : Serializable {
    fun toReviewContent(): Content {
        // Only "video" stays video; null, "image" or any other string such as "gif" becomes image.
        val contentType = when (type) {
            "image" -> {
                "image"
            }
            "video" -> {
                "video"
            }
            else -> {
                "image"
            }
        }
        return Content(
            url = url,
            type = contentType,
        )
    }
}
