/*
 * Holds the suggestion list plus an empty-result flag; a null list means there is nothing to show
 * yet.
 */
package my.com.dorrevia.search.ui.suggested

import my.com.dorrevia.search.ui.suggested.component.SuggestedItemData

data class SuggestedData(
    val isEmptyResult: Boolean = false,
    val suggestedList: List<SuggestedItemData>? = null
)
