/*
 * Display data for a checklist entry, with the amount and deadline held as strings.
 */
package my.com.dorrevia.home.checklist.model

sealed class ChecklistDisplayItem {
    data class PendingAmountDisplayItem(val amount: String, val clearByDateTime: String) : ChecklistDisplayItem()
}
