/*
 * Keeps the whole screen state in one MutableStateFlow that the Compose content collects, so each
 * update recomposes BaseSelectionScreen. BaseSelectionActivityEvents routes every UI event back to
 * onUiEvent, which either replaces the state through update or, for one-time events, finishes,
 * toggles loading or calls the subclass's onPageDoneCtaClick. The state is built once in onCreate
 * from the two extras: filteredList starts as the full list, and both selectedOptions and
 * initialSelectedOption start as the preselected ones.
 */
package my.com.dorrevia.common.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import my.com.dorrevia.common.multilingual.IBaseSelectionActivityI18n
import my.com.dorrevia.common.mvi.BaseSelectionActivityEvents
import my.com.dorrevia.common.mvi.BaseSelectionActivityOneTimeEvent
import my.com.dorrevia.common.mvi.BaseSelectionActivityState
import my.com.dorrevia.common.mvi.BaseSelectionActivityUiEvent
import my.com.dorrevia.common.mvi.Option
import my.com.dorrevia.common.mvi.UiEvent

/**
 * Option picker page: shows BaseSelectionScreen over the options passed in the "optionList" extra,
 * with the ones in "selectedOptionList" ticked, and hands the choice to onPageDoneCtaClick.
 */
abstract class BaseSelectionActivity : BaseActivity() {

    /**
     * Replaced as a whole on each change rather than mutated in place.
     */
    private val state = MutableStateFlow(BaseSelectionActivityState())

    /**
     * A function reference, so events raised inside the screen come back to this activity.
     */
    private val events = BaseSelectionActivityEvents(sendUiEvent = ::onUiEvent)

    abstract fun getI18ns(): IBaseSelectionActivityI18n

    abstract fun isMultipleSelection(): Boolean

    abstract fun onPageDoneCtaClick(selectedOption: List<Option>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, not null.
        val optionList = intent.getParcelableArrayListExtra<Option>(EXTRA_OPTION_LIST).orEmpty()
        val selected = intent.getParcelableArrayListExtra<Option>(EXTRA_SELECTED_OPTION_LIST).orEmpty()
        // isMultipleSelection is asked here, so a subclass must be able to answer during onCreate.
        state.value = BaseSelectionActivityState(
            isMultipleSelection = isMultipleSelection(),
            initialSelectedOption = selected,
            selectedOptions = selected,
            optionList = optionList,
            filteredList = optionList
        )
        // getI18ns is called each time this content recomposes.
        setContent {
            val states by state.collectAsState()
            BaseSelectionScreen(states, events, getI18ns())
        }
    }

    private fun onUiEvent(event: UiEvent) {
        when (event) {
            is BaseSelectionActivityUiEvent.SelectOption -> state.update { it.select(event.option) }
            is BaseSelectionActivityUiEvent.UpdateSearchInputAndPerformSearch -> state.update {
                // Matches display name or search keyword ignoring case; "ab" keeps an option named
                // "Abc", and an empty input keeps every option. Selections are not touched, and a
                // null optionList leaves filteredList null.
                it.copy(
                    searchInput = event.newInput,
                    filteredList = it.optionList?.filter { option ->
                        option.optionDisplayName.contains(event.newInput, ignoreCase = true) ||
                            option.optionSearchKeyword.contains(event.newInput, ignoreCase = true)
                    }
                )
            }
            is BaseSelectionActivityUiEvent.ShowExitDialog -> state.update { it.copy(isShowExitDialog = event.isShow) }
            is BaseSelectionActivityUiEvent.InitToast -> state.update { it.copy(toastHostState = event.toastHostState) }
            is BaseSelectionActivityOneTimeEvent.FinishActivity -> finish()
            is BaseSelectionActivityOneTimeEvent.FinishActivityWithResult -> onPageDoneCtaClick(event.selectedOptions)
            is BaseSelectionActivityOneTimeEvent.ShowLoading -> if (event.isShow) showLoading() else hideLoading()
        }
    }

    /**
     * Multiple selection toggles the option; single selection keeps only the tapped one.
     */
    private fun BaseSelectionActivityState.select(option: Option): BaseSelectionActivityState {
        // In single mode, tapping the ticked option again keeps it selected.
        if (!isMultipleSelection) return copy(selectedOptions = listOf(option))
        val current = selectedOptions.orEmpty()
        // Options are matched by optionValue: with A and B selected, tapping B leaves A, and
        // tapping C gives A, B, C.
        if (current.any { it.optionValue == option.optionValue }) {
            return copy(selectedOptions = current.filterNot { it.optionValue == option.optionValue })
        }
        return copy(selectedOptions = current + option)
    }

    companion object {
        /**
         * Key names callers must use when putting the option lists into the intent.
         */
        const val EXTRA_OPTION_LIST = "optionList"
        const val EXTRA_SELECTED_OPTION_LIST = "selectedOptionList"
    }
}
