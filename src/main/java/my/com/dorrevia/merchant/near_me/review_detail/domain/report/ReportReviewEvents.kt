/*
 * Wraps a UiEvent callback, which by default ignores every event.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain.report

import my.com.dorrevia.common.mvi.UiEvent

data class ReportReviewEvents(
    val sendUiEvent: (UiEvent) -> Unit = { }
)
