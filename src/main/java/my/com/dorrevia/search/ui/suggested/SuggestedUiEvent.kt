/*
 * Events for the suggestion view model: OnInit carries the query inputs, and LoadSuggestedData
 * carries a SuggestedData value.
 */
package my.com.dorrevia.search.ui.suggested

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.search.SearchType

sealed class SuggestedUiEvent : UiEvent {

    data class LoadSuggestedData(val suggestedData: SuggestedData) : SuggestedUiEvent()
    data class OnInit(val keyword: String, val searchType: SearchType) : SuggestedUiEvent()

}
