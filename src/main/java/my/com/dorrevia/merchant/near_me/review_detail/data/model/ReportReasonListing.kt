/*
 * Mutable listing filled by toReportReasonListing, starting with an empty time and an empty list.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.model

import java.io.Serializable

class ReportReasonListing : Serializable  {
    var cachedTime: String = ""
    var reportReasonList: List<ReportReason> = emptyList()
}
