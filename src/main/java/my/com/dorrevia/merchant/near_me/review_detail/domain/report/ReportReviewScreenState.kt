/*
 * Holds the report-review screen's status flags, the loaded report info and reason list, and
 * separate flags for the submit request; a default instance starts loading, with nothing loaded or
 * submitted.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain.report

import javax.annotation.concurrent.Immutable
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReportReason

@Immutable
data class ReportReviewScreenState internal constructor(
    val isError: Boolean = false,
    val isLoading: Boolean = true,
    val isSuccess: Boolean = false,
    val isClosePage: Boolean = false,

    val reportInfo: ReportInfo? = null,

    val reportReasons: List<ReportReason> = emptyList(),

    val isSubmitError: Boolean = false,
    val isSubmitSuccess: Boolean = false,
    val isSubmitLoading: Boolean = false
) : UiState
