/*
 * One-shot events for the report page, of which ClosePage is the only one.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain.report

import my.com.dorrevia.common.mvi.OneTimeEvent

interface ReportReviewOneTimeEvent : OneTimeEvent {

    object ClosePage : ReportReviewOneTimeEvent
}
