package my.com.dorrevia.near_me.ui.screen_search.ui.result

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.mvi.SimpleMviViewModel
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.near_me.ui.screen_search.ScreenSearchI18n
import my.com.dorrevia.near_me.ui.screen_search.data.dto.FilterItemInfo
import my.com.dorrevia.near_me.ui.screen_search.data.dto.Option
import my.com.dorrevia.near_me.ui.screen_search.ui.result.filter.FilterChip

/**
 * Base ViewModel for search result pages.
 * Provides shared filter conversion logic.
 */
abstract class BaseSearchResultViewModel<S : UiState, E : UiEvent>(
    initialState: S,
) : SimpleMviViewModel<S, E>(initialState) {

    private val searchI18n = ScreenSearchI18n()

    /**
     * The default sort option value to use when no sort condition is selected.
     */
    abstract val defaultSortOptionValue: String

    /**
     * Converts filter list to FilterChip list.
     * Handles three cases:
     * - 0 options: skip
     * - 1 option: use option label, not expandable
     * - >1 options: use filterType, expandable
     */
    protected fun convertToFilterChips(filterList: List<FilterItemInfo>): List<FilterChip> {
        // Filters without options produce no chip, so every chip below has at least one option and
        // first() cannot fail.
        val validFilters = filterList.filter { it.options.isNotEmpty() }
        val filterChips = validFilters.map { filterItem ->
            val optionSize = filterItem.options.size
            val isExpandable = optionSize > 1
            val chipLabel = if (isExpandable) {
                filterItem.filterType
            } else {
                // 1 option: use option content
                filterItem.options.first().label
            }
            // Check if any option is selected
            // Special handling: sort option is not selected when its value equals the default sort value
            val hasSelection = if (filterItem.filterId == "sort") {
                // Only the first selected sort option counts; a selected option whose value equals
                // defaultSortOptionValue leaves the chip unselected, so the default sort never
                // turns on "All" or adds "Reset".
                val selectedOption = filterItem.options.firstOrNull { it.isSelected }
                selectedOption != null && selectedOption.value != defaultSortOptionValue
            } else {
                filterItem.options.any { it.isSelected }
            }

            FilterChip(
                label = chipLabel,
                id = filterItem.filterId,
                showRightIcon = isExpandable,
                isSelected = hasSelection,
                enabled = true,
            )
        }
        // Returning early keeps "All" from showing with no categories after it.
        if (filterChips.isEmpty()) {
            // No category has options, so no category list is shown
            return emptyList()
        }
        // The "All" chip is marked selected when any category chip is selected, not when none is.
        val isAllSelected = filterChips.any { it.isSelected }
        val filterChipList = mutableListOf<FilterChip>(
            FilterChip(
                "All",
                "All",
                false,
                isAllSelected,
                true,
            ),
        ).apply {
            addAll(filterChips)
        }
        // Add "Reset" chip at the end when any option is selected
        if (isAllSelected) {
            // The "Reset" chip is appended only when some chip is selected, so it always follows
            // the category chips and is always marked selected.
            filterChipList.add(FilterChip(searchI18n.resultFilterReset(), "Reset", false, true, true))
        }
        return filterChipList
    }

    /**
     * Builds a map from filterId to selected values; filters with no selection are left out, so
     * all-unselected input gives an empty object.
     */
    protected fun covertToFiltersObject(filterItemList: List<FilterItemInfo>): JSONObject {
        val filters = JSONObject()
        filterItemList.forEach { filterItem ->
            // 1. Filter out selected options
            val selectedOptions = filterItem.options.filter { it.isSelected }

            // 2. Determine JSON structure based on number of selected options
            when (selectedOptions.size) {
                0 -> {
                    // Do not put this item if no option is selected
                }
                1 -> {
                    // If there is only one selected option
                    val option = selectedOptions[0]
                    // A single selection is sent as a plain value for sort or a one-option filter,
                    // but as a one-element array for a multi-option filter, so the value's type
                    // follows the option count, not the selection count.
                    if (filterItem.filterId == "sort" || filterItem.options.size == 1) {
                        // If filterId == "sort" or options size == 1, store as single value
                        filters.put(filterItem.filterId, option.value)
                    } else {
                        // Store as array even if only one selected
                        val optionsArray = JSONArray()
                        optionsArray.add(option.value)
                        filters.put(filterItem.filterId, optionsArray)
                    }
                }
                else -> {
                    // If multiple options selected, store as array
                    val optionsArray = JSONArray()
                    selectedOptions.forEach { option ->
                        optionsArray.add(option.value)
                    }
                    // A repeated filterId overwrites the earlier entry, so only its last item is
                    // kept.
                    filters.put(filterItem.filterId, optionsArray)
                }
            }
        }
        return filters
    }

    /**
     * Pre-processes filter items to ensure default selection state is correct.
     * If the sort filter has no selected option, selects the one with value matching
     * [defaultSortOptionValue].
     */
    fun initFilterItems(filterItems: List<FilterItemInfo>): List<FilterItemInfo> {
        if (filterItems.isEmpty()) return filterItems

        return filterItems.map { filterItem ->
            if (filterItem.filterId == "sort") {
                val hasSelection = filterItem.options.any { it.isSelected }
                // When sort has no selected option, every option is rewritten so only those whose
                // value equals defaultSortOptionValue are selected; if none matches, sort stays
                // unselected.
                if (!hasSelection) {
                    // Select the option that matches defaultSortOptionValue
                    val updatedOptions = filterItem.options.map { option ->
                        option.copy(isSelected = option.value == defaultSortOptionValue)
                    }
                    filterItem.copy(options = updatedOptions)
                } else {
                    filterItem
                }
            } else {
                filterItem
            }
        }
    }
}
