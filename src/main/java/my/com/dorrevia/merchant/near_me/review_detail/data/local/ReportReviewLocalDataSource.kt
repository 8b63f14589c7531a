/*
 * Caches the report-reason listing as one JSON string in a shared preferences file, under a single
 * fixed key. Reading goes the other way, and it never returns null: a missing, empty or unreadable
 * value gives an empty default listing.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.local

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReportReasonListing

class ReportReviewLocalDataSource(
    private val sp: ISharedPreferencesInterface
) : IReportReviewLocalDataSource {

    /**
     * The injection constructor opens the near-me preferences file through the app-wide client
     * context.
     */
    @Inject
    constructor():this(
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            context = ClientHelper.getClient().context,
            NEAR_ME_SP_NAME,
        )
    )
    /**
     * Each save replaces any listing stored earlier under the same key.
     */
    override fun saveReportReasonList(reportReason: ReportReasonListing) =
        sp.edit().putOriginString(
            NEAR_ME_REPORT_REVIEW_LISTING,
            reportReason.toJson(),
        ).apply()


    override fun getReportReasonList(): ReportReasonListing {
        val jsonString = sp.getOriginString(NEAR_ME_REPORT_REVIEW_LISTING, "")
        return when {
            // A default listing is returned when nothing is stored; the elvis also covers a stored
            // string that fromJson turns into null.
            jsonString.isNullOrEmpty() -> ReportReasonListing()
            else -> jsonString.fromJson<ReportReasonListing>() ?: ReportReasonListing()
        }
    }
}
