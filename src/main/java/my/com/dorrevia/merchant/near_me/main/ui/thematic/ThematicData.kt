/*
 * Image URL, link and ordering priority for one thematic item, defaulting to empty or zero.
 */
package my.com.dorrevia.merchant.near_me.main.ui.thematic

data class ThematicData(
    val imgUrl: String = "",
    val deeplink: String = "",
    val priority: Int = 0
)
