/*
 * Groups one header item with a list of content items, both empty by default.
 */
package my.com.dorrevia.merchant.near_me.main.ui.thematic

data class ThematicSpaceData(
    val header: ThematicData = ThematicData(),
    val contents: List<ThematicData> = emptyList()
)
