/*
 * Value holding a brand profile's id, image URL and label.
 */
package my.com.dorrevia.near_me.domain

data class BrandProfileShowState(
    val id: String,
    val imageUrl: String = "",
    val label: String = "SampleEatery"
)
