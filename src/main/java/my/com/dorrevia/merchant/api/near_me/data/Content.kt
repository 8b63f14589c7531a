/*
 * Serializable media reference whose type string has named constants for image and video.
 */
package my.com.dorrevia.merchant.api.near_me.data

import java.io.Serializable

data class Content(
    val url: String = "",
    val type: String = ""
):Serializable {
    companion object {
        const val TYPE_IMAGE = "image"
        const val TYPE_VIDEO = "video"
    }
}
