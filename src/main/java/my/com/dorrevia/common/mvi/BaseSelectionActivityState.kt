/*
 * Immutable UI state for an option selection screen that supports single or multiple choice and
 * search.
 */
package my.com.dorrevia.common.mvi

import androidx.compose.runtime.Immutable
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState

/**
 * Defaults read earlier parameters: selectedOptions starts as initialSelectedOption and
 * filteredList starts as optionList unless they are given.
 */
@Immutable
data class BaseSelectionActivityState(
    val isMultipleSelection: Boolean = false,
    val numOfMaximumSelection: Int? = null,
    val searchInput: String = "",
    val initialSelectedOption: List<Option>? = emptyList(),
    val selectedOptions: List<Option>? = initialSelectedOption,
    val optionList: List<Option>? = emptyList(),
    val filteredList: List<Option>? = optionList,
    val toastHostState: ToastHostState? = null,
    val isShowExitDialog: Boolean = false
) : UiState
