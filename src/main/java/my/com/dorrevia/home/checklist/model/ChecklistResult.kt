/*
 * Pairs a checklist type with optional display data, which defaults to null.
 */
package my.com.dorrevia.home.checklist.model

import my.com.dorrevia.home.checklist.model.enums.CheckListType

data class ChecklistResult(val type: CheckListType, val displayItem: ChecklistDisplayItem? = null)
