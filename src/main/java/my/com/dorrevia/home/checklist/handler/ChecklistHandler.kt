/*
 * Builds the enabled, region-available checks from configs in priority order and runs each one in
 * turn. Every check's action result goes to the callback, including hidden ones. The method
 * returns the display details of the first check that wants to show, or null if none does. Per
 * item the calls go shouldDisplay, getDisplayDetails, getActionResult, because items such as
 * PendingAmountChecklistItem fill their results inside shouldDisplay.
 */
package my.com.dorrevia.home.checklist.handler

import javax.inject.Inject

import my.com.dorrevia.home.checklist.check.ChecklistItemFactory
import my.com.dorrevia.home.checklist.core.ChecklistItem
import my.com.dorrevia.home.checklist.model.ChecklistActionResult
import my.com.dorrevia.home.checklist.model.ChecklistConfig
import my.com.dorrevia.home.checklist.model.ChecklistResult
import my.com.dorrevia.home.checklist.model.enums.isAvailableInRegion
import my.com.dorrevia.home.checklist.model.enums.Region

class ChecklistHandler @Inject constructor(
    private val checklistItemFactory: ChecklistItemFactory
) {

    /**
     * Replaced on each processChecklist call, so it holds only the checks from the latest run.
     */
    private var checklistItems: List<ChecklistItem> = emptyList()

    suspend fun processChecklist(
        configs: List<ChecklistConfig>,
        region: Region,
        onEachItemProcess: suspend (ChecklistActionResult) -> Unit
    ): ChecklistResult? {
        // Lower priority values run first; sortedBy is stable, so configs with equal priority keep
        // their input order.
        checklistItems = configs
            .filter { it.status }
            .filter { it.id.isAvailableInRegion(region) }
            .sortedBy { it.priority }
            .map { configItem ->
                checklistItemFactory.createCheck(configItem)
            }

        var firstDisplayResult: ChecklistResult? = null

        // Items run one after another, and each shouldDisplay finishes before the next item
        // starts.
        checklistItems.forEach { item ->
            val shouldDisplay = item.shouldDisplay()
            val checklistResult = item.getDisplayDetails()
            val actionResult = item.getActionResult()

            onEachItemProcess(actionResult)

            // Later displayable items are still evaluated and reported but never replace the
            // first; if items 2 and 3 both display, item 2's result is returned.
            if (shouldDisplay && firstDisplayResult == null) {
                firstDisplayResult = checklistResult
            }
        }

        return firstDisplayResult
    }
}
