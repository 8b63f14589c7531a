/*
 * Sealed root of every event ReportReviewReducer accepts.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain.report

import my.com.dorrevia.common.mvi.UiEvent

sealed interface ReportReviewScreenEvent : UiEvent
