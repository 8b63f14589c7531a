/*
 * Closed set of checklist action outcomes, so a when over it can be exhaustive.
 */
package my.com.dorrevia.home.checklist.model

sealed class ChecklistActionResult {
    /**
     * The nullable device flags allow an unknown state apart from false.
     */
    data class MFAResult(val isDisplay: Boolean, val hasLinkedDevice: Boolean?, val currentDeviceLinked: Boolean?, val disableResultHandle: Boolean) :
        ChecklistActionResult()

    data class PendingAmountResult(val isDisplay: Boolean, val isSuspended: Boolean) : ChecklistActionResult()

    object NoAction : ChecklistActionResult()
}
