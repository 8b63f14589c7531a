/*
 * Pairs thematic space data with a loading flag, which defaults to empty data and not loading.
 */
package my.com.dorrevia.merchant.near_me.main.ui.thematic

data class ThematicSpaceUiState(
    val data: ThematicSpaceData = ThematicSpaceData(),
    val isLoading: Boolean = false
)
