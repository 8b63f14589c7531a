/*
 * Routes each screen event to a new ReportReviewState: page events go to
 * ReportReviewScreenReducer, while GetReportList takes its own branch.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain.report

import my.com.dorrevia.common.mvi.UiEvent

class ReportReviewReducer(private val sendEvent: (event: UiEvent) -> Unit) {

    /**
     * Built on the first page event and then reused, sharing the same sendEvent callback.
     */
    private val screenReducer by lazy { ReportReviewScreenReducer(sendEvent) }

    fun reduce(currentState: ReportReviewState, event: ReportReviewScreenEvent): ReportReviewState {
        // No else is needed because ReportReviewScreenEvent is sealed and these two branches cover
        // its direct subtypes.
        return when (event) {
            is ReportReviewPageEvent -> screenReducer.reduce(currentState, event)
            ReportReviewPageEvent.GetReportList -> {
                TODO()
            }
        }
    }

}
