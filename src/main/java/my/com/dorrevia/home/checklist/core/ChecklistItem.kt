/*
 * Contract for one home checklist check; ChecklistHandler calls shouldDisplay first, then reads
 * its display details and action result.
 */
package my.com.dorrevia.home.checklist.core

import my.com.dorrevia.home.checklist.model.ChecklistActionResult
import my.com.dorrevia.home.checklist.model.ChecklistResult

interface ChecklistItem {
    suspend fun shouldDisplay(): Boolean
    suspend fun getDisplayDetails(): ChecklistResult
    suspend fun getActionResult(): ChecklistActionResult
}
