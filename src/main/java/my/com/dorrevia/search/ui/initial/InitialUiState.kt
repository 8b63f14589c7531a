/*
 * Immutable screen state; handleEvent returns changed copies of it for each event.
 */
package my.com.dorrevia.search.ui.initial

import my.com.dorrevia.common.mvi.UiState

data class InitialUiState(
    val recentSearchList: List<String>?,
    val showError: Boolean = false,
    val isShowClearAllDialog: Boolean = false
) : UiState
