/*
 * Screen state whose default SuggestedData has no list and a false empty flag.
 */
package my.com.dorrevia.search.ui.suggested

import my.com.dorrevia.common.mvi.UiState

data class SuggestedUiState(
    val suggestedData: SuggestedData = SuggestedData()
) : UiState
