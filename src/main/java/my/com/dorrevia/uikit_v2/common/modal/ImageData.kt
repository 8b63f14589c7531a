/*
 * Sealed choice between an image given by URL and one given by resource, where both variants carry
 * a defaultRes id.
 */
package my.com.dorrevia.uikit_v2.common.modal

sealed interface ImageData {

    data class ImgUrl(
        val imgUrl: String = "",
        val defaultRes: Int
    ) : ImageData

    data class ImgRes(
        val defaultRes: Int,
        val imgRes: Int
    ) : ImageData
}
