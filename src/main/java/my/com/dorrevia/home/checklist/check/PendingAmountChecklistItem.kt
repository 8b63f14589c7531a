/*
 * Decides whether the home checklist shows a pending-amount entry by asking SosBalanceRepository
 * for the pending balance on the IO dispatcher. shouldDisplay must run first, because it fills
 * displayItem and actionResult, which getDisplayDetails and getActionResult then return. Every
 * hidden outcome records a not-displayed result: a disabled flag, a disabled query, a non-positive
 * amount or an exception. A positive amount stores the display item and takes the suspended flag
 * from isSosButtonTurnRed.
 */
package my.com.dorrevia.home.checklist.check

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.aliservice.amcs.homepageApiQueryDisableList
import my.com.dorrevia.home.checklist.core.ChecklistItem
import my.com.dorrevia.home.checklist.model.ChecklistActionResult
import my.com.dorrevia.home.checklist.model.ChecklistDisplayItem
import my.com.dorrevia.home.checklist.model.ChecklistResult
import my.com.dorrevia.home.checklist.model.enums.CheckListType
import my.com.dorrevia.transportation.pnpl.domain.repository.SosBalanceRepository
import my.com.dorrevia.transportation.pnpl.model.response.SosBalancePendingResponse
import my.com.dorrevia.transportation.pnpl.model.response.getAmountInDouble
import my.com.dorrevia.transportation.pnpl.model.response.getDisplayAmount
import my.com.dorrevia.transportation.pnpl.model.response.getFormattedDateTime
import my.com.dorrevia.transportation.pnpl.model.response.isSosButtonTurnRed

class PendingAmountChecklistItem(
    private val isEnabled: Boolean,
    private val sosBalanceRepository: SosBalanceRepository
) : ChecklistItem {

    /**
     * Stays null until shouldDisplay sees a positive pending amount; getDisplayDetails passes it
     * on as it is.
     */
    private var displayItem: ChecklistDisplayItem.PendingAmountDisplayItem? = null

    /**
     * Starts as NoAction, so calling getActionResult before shouldDisplay returns NoAction; every
     * path through shouldDisplay replaces it with a PendingAmountResult.
     */
    private var actionResult: ChecklistActionResult = ChecklistActionResult.NoAction

    override suspend fun shouldDisplay(): Boolean = withContext(Dispatchers.IO) {
        // Skips the repository call when the feature is off or the remote disable list holds this
        // query's key.
        if (!isEnabled || isQueryDisable()) {
            return@withContext setResultAndReturn(false)
        }

        try {
            val sosBalancePendingResponse = sosBalanceRepository.checkPending()
            // Only a strictly positive amount counts; for example, 0.0 hides the item.
            val hasAmount = sosBalancePendingResponse.getAmountInDouble() > 0

            if (!hasAmount) {
                return@withContext setResultAndReturn(false)
            } else {
                // Stored before returning so that a later getDisplayDetails call can read it.
                setDisplayItem(sosBalancePendingResponse)
                return@withContext setResultAndReturn(true, sosBalancePendingResponse.isSosButtonTurnRed())
            }
        } catch (e: Exception) {
            return@withContext setResultAndReturn(false)
        }
    }

    override suspend fun getDisplayDetails(): ChecklistResult = withContext(Dispatchers.IO) {
        ChecklistResult(CheckListType.PENDING_AMOUNT, displayItem)
    }

    override suspend fun getActionResult(): ChecklistActionResult = actionResult

    private fun isQueryDisable(): Boolean {
        return homepageApiQueryDisableList.contains("com.torlador.transport.user.pending.status")
    }

    private fun setDisplayItem(sosBalancePendingResponse: SosBalancePendingResponse) {
        displayItem = ChecklistDisplayItem.PendingAmountDisplayItem(
            sosBalancePendingResponse.getDisplayAmount(),
            sosBalancePendingResponse.getFormattedDateTime()
        )
    }

    /**
     * Records the outcome for getActionResult and returns the same flag, so each path sets state
     * and returns in one call; isSuspended is false on every hidden path.
     */
    private fun setResultAndReturn(shouldDisplay: Boolean, isSuspended: Boolean = false): Boolean {
        actionResult = ChecklistActionResult.PendingAmountResult(
            isDisplay = shouldDisplay,
            isSuspended = isSuspended
        )
        return shouldDisplay
    }
}
