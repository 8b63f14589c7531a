/*
 * Either shows one checklist type with its optional display data, or hides the checklist without
 * naming any type.
 */
package my.com.dorrevia.home.checklist.model

import my.com.dorrevia.home.checklist.model.enums.CheckListType

sealed class ChecklistState {
    data class Visible(val type: CheckListType, val displayItem: ChecklistDisplayItem?) :
        ChecklistState()

    object Hidden : ChecklistState()
}
