/*
 * Declares the remote endpoints for reporting reviews as a network task interface: each method
 * sends its request object as the body of a POST to the relative path in its annotation and
 * returns the typed response. Callers must pass a non-null request.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask

import my.com.dorrevia.merchant.near_me.review_detail.data.model.QueryReportReasonRequest
import my.com.dorrevia.merchant.near_me.review_detail.data.model.QueryReportReasonResultDTO
import my.com.dorrevia.merchant.near_me.review_detail.data.model.SubmitReportRequest
import my.com.dorrevia.merchant.near_me.review_detail.data.model.SubmitReportResponse

interface ReportReviewTask : NetworkTask {
    /**
     * Queries the reasons a user can pick when reporting a review.
     */
    @RestPost(subUrl = "review/report/reason/query")
    fun getReportReasonList(@RequestBody request: QueryReportReasonRequest): QueryReportReasonResultDTO

    @RestPost(subUrl = "review/report/create")
    fun submitReport(@RequestBody request: SubmitReportRequest): SubmitReportResponse
}
