/*
 * Wraps a list of image references whose elements may be any non-null type.
 */
package my.com.dorrevia.uikit_v2.carousel.data

data class ImagesResource(
    val imageResourceIds: List<Any>
)
