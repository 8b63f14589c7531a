/*
 * Wraps the report-review screen state, so a default instance inherits the screen state's loading
 * defaults.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain.report

import javax.annotation.concurrent.Immutable
import my.com.dorrevia.common.mvi.UiState

@Immutable
data class ReportReviewState internal constructor(
    val screenState: ReportReviewScreenState = ReportReviewScreenState(),
) : UiState
