/*
 * Holds one filter group's state as an immutable value, and every operation returns a changed
 * copy. Taps go through selectItem into editingFilters. For LIST and OPTION groups, each tapped
 * key is also toggled in filtersToBeRemovedIfCancel, which records the pending changes. apply
 * commits the edit to selectedFilters, rollBackEditedItems replays the pending keys to undo it,
 * and clearRollBackItems forgets them while keeping the edit.
 */
package my.com.dorrevia.merchant.api.near_me.data.shop

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterType.LIST
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterType.OPTION
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterType.SORT

data class ShopFilterGroup(
    val isEnabled: Boolean = false,
    val title: String = "",
    val tag:String = "",
    val type: ShopFilterType = ShopFilterType.OPTION,
    val selectedFilters: Set<String> = emptySet(),
    val editingFilters: Set<String> = emptySet(),
    val filtersToBeRemovedIfCancel: Set<String> = emptySet(),
    val isApplyEnabled: Boolean = false,
    val items: List<ShopFilterItem> = emptyList()
) {
    /**
     * SORT and LIST commit a copy of editingFilters. OPTION ignores the edit and flips the group
     * on or off, using tag as its only key.
     */
    fun apply(): ShopFilterGroup {
        return when (type) {
            SORT ->  copy(selectedFilters = mergeFilterChanges())
            LIST -> {
                copy(
                    selectedFilters = mergeFilterChanges(),
                    isApplyEnabled = false
                )
            }
            OPTION -> {
                // Only the first key is checked, and a blank key counts as off: {} becomes {tag},
                // while {tag} becomes empty.
                val key = selectedFilters.firstOrNull()
                if (key.isNullOrBlank()) {
                    copy(selectedFilters = setOf(tag))
                }
                else{
                    copy(selectedFilters = emptySet())
                }
            }
        }
    }

    /**
     * Cancels uncommitted edits. Outside SORT, with nothing recorded since the last commit, only the
     * apply flag is reset.
     */
    fun rollBackEditedItems(): ShopFilterGroup {
        return if (filtersToBeRemovedIfCancel.isEmpty() && type != SORT) {
            copy(isApplyEnabled = false)
        } else {
            when (type) {
                // SORT records no pending keys, so cancelling simply restores the committed
                // choice.
                SORT -> {
                    copy(
                        editingFilters = selectedFilters.toSet(),
                        filtersToBeRemovedIfCancel = emptySet()
                    )
                }
                else -> {
                    // An emptied edit leaves nothing to toggle back, so the edit falls back to
                    // the committed selection instead.
                    if (editingFilters.isEmpty()) {
                        copy(
                            editingFilters = selectedFilters.toSet(),
                            filtersToBeRemovedIfCancel = emptySet(),
                            isApplyEnabled = false
                        )
                    } else {
                        // Toggling each pending key again undoes the uncommitted edits.
                        val newFilters = editingFilters.toMutableSet().apply {
                            // Keys are toggled without single choice, so each one is re-added if
                            // it was removed or dropped if it was added: selected {a,c}, edit {c}
                            // and pending {a} give {a,c}.
                            filtersToBeRemovedIfCancel.forEach {
                                toggleTemporaryItem(it, false)
                            }
                        }.toSet()

                        // Unlike the empty-edit branch, this branch also overwrites
                        // selectedFilters with the restored set.
                        copy(
                            selectedFilters = newFilters,
                            editingFilters = newFilters,
                            filtersToBeRemovedIfCancel = emptySet(),
                            isApplyEnabled = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Keeps the current edit but forgets its pending keys, so a later rollback cannot undo it.
     * Both branches reset the apply flag.
     */
    fun clearRollBackItems(): ShopFilterGroup {
        return if (filtersToBeRemovedIfCancel.isEmpty()) {
            copy(isApplyEnabled = false)
        } else {
            copy(
                filtersToBeRemovedIfCancel = emptySet(),
                isApplyEnabled = false
            )
        }
    }

    /**
     * Forces the apply flag on so the apply button stays enabled and an empty selection can be
     * committed. The clear button turns off.
     */
    fun clearItemsSelection(): ShopFilterGroup {
        return copy(
            editingFilters = emptySet(),
            filtersToBeRemovedIfCancel = emptySet(),
            isApplyEnabled = true
        )
    }

    /**
     * The index must lie within items, or the lookup throws. SORT replaces the edit with the
     * chosen key, and the other types toggle it.
     */
    fun selectItem(selectedFilterItemIndex: Int, isSingleChoice: Boolean = false): ShopFilterGroup {
        val selectedFilterItemKey = items[selectedFilterItemIndex].filterKey
        return when (type) {
            SORT -> selectedSortItem(selectedFilterItemKey)
            LIST, OPTION -> selectedFilterItem(selectedFilterItemKey, isSingleChoice)
        }
    }

    /**
     * Reflects the uncommitted edit, not selectedFilters, in the order of items.
     */
    val allSelectedItem: List<ShopFilterItem>
        get() = items.filter { isItemSelected(it.filterKey) }

    val isApplyButtonEnable: Boolean
        get() = editingFilters.isNotEmpty() || isApplyEnabled

    val isClearButtonEnable: Boolean
        get() = editingFilters.isNotEmpty()

    fun disableFilters(): ShopFilterGroup = copy(isEnabled = false)

    fun enableFilters(): ShopFilterGroup = copy(isEnabled = true)

    fun enableFiltersAndClearFiltersToBeRemovedList(): ShopFilterGroup = copy(
        isEnabled = true,
        filtersToBeRemovedIfCancel = emptySet()
    )

    fun isItemSelected(filterKey: String): Boolean {
        return editingFilters.firstOrNull { filterKey == it } != null
    }

    private fun selectedFilterItem(filterKey: String, isSingleChoice: Boolean = false): ShopFilterGroup {
        val newEditingFilters = addTemporaryItemWithAction(editingFilters, filterKey, isSingleChoice)

        // The apply flag is on while the edit differs from the committed set: selected {a} with
        // edit {a,b} turns it on, and tapping b again gives {a} and turns it off.
        return copy(
            editingFilters = newEditingFilters,
            filtersToBeRemovedIfCancel = addTemporaryItemWithAction(
                filtersToBeRemovedIfCancel,
                filterKey,
                isSingleChoice
            ),
            isApplyEnabled = selectedFilters.size != newEditingFilters.size || (!selectedFilters.containsAll(
                newEditingFilters
            ))
        )
    }

    private fun selectedSortItem(filterKey: String): ShopFilterGroup {
        // Sort picks are not recorded as pending and leave the apply flag unchanged.
        return copy(editingFilters = setOf(filterKey))
    }

    private fun addTemporaryItemWithAction(
        filters: Set<String>,
        filterItemKey: String,
        isSingleChoice: Boolean = false
    ): MutableSet<String> {
        val newFilters = filters.toMutableSet()
        newFilters.toggleTemporaryItem(filterItemKey, isSingleChoice)
        return newFilters
    }

    private fun MutableSet<String>.toggleTemporaryItem(
        filterItemKey: String,
        isSingleChoice: Boolean
    ) {
        // Clearing first makes the add always succeed, so tapping the selected key keeps it rather
        // than removing it.
        if (isSingleChoice) clear()
        if (!add(filterItemKey)) {
            remove(filterItemKey)
        }
    }

    fun isSingleChoice(filterKey: String): Boolean {
        // Depends only on the given key, not on the group's state.
        return filterKey == "locationKey"
    }

    fun hasSelectedFilter(): Boolean {
        return selectedFilters.isNotEmpty()
    }

    private fun mergeFilterChanges(): Set<String> {
        // toSet returns a new set, so the committed set does not share the instance held by
        // editingFilters.
        return editingFilters.toSet()
    }
}
