/*
 * Serializable brand image with a URL, an index defaulting to 0, and optional text.
 */
package my.com.dorrevia.near_me.ui.brand_profile

import kotlinx.serialization.Serializable

@Serializable
data class BrandImage(
    val imageUrl: String,
    val imageIndex: Int = 0,
    val description: String? = null
)
