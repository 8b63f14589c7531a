/*
 * Turns each page event into a new ReportReviewState by copying its screenState with changed
 * reason, loading, error or success fields. Submitting turns loading on. Success or failure turns
 * loading off and raises exactly one of the two dialog flags. Closing the dialog clears both flags
 * but leaves loading alone. Events without a branch return the state unchanged.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain.report

import my.com.dorrevia.common.mvi.UiEvent

class ReportReviewScreenReducer(private val sendEvent: (event: UiEvent) -> Unit) {

    fun reduce(
        currentState: ReportReviewState,
        event: ReportReviewPageEvent
    ): ReportReviewState {
        // ReportReviewPageEvent is not sealed, so the else is required, and it hands back
        // currentState as it is.
        return when (event) {
            is ReportReviewPageEvent.LoadReportReasons -> {
                // Passes the updated screenState as copy's first positional argument; the new
                // reasons replace the old list and loading is cleared.
                currentState.copy(
                    currentState.screenState.copy(
                        reportReasons = event.reportReasons,
                        isSubmitLoading = false
                    )
                )
            }
            is ReportReviewPageEvent.SubmitReport -> {
                // Only turns loading on; the event's ReportInfo is not kept in state, and the
                // error and success flags stay as they were.
                currentState.copy(
                    currentState.screenState.copy(
                        isSubmitLoading = true
                    )
                )
            }
            is ReportReviewPageEvent.SubmitReportFailed -> {
                // Show Error Dialog
                currentState.copy(
                    currentState.screenState.copy(
                        isSubmitError = true,
                        isSubmitSuccess = false,
                        isSubmitLoading = false
                    )
                )
            }
            is ReportReviewPageEvent.SubmitReportSuccess -> {
                // Show Success Dialog
                currentState.copy(
                    currentState.screenState.copy(
                        isSubmitError = false,
                        isSubmitSuccess = true,
                        isSubmitLoading = false
                    )
                )
            }
            is ReportReviewPageEvent.CloseErrorDialog -> {
                // Hide Error/Success Dialogs
                currentState.copy(
                    currentState.screenState.copy(
                        isSubmitError = false,
                        isSubmitSuccess = false
                    )
                )
            }
            else -> currentState
        }
    }
}
