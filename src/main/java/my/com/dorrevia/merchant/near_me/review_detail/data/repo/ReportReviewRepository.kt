/*
 * Serves report reasons from the local cache while its timestamp is set, is not more than 24 hours
 * old per TimeUtils, and the list is non-empty; otherwise it asks the remote source and caches a
 * non-empty reply. Any exception, including a deliberate one for an empty or missing remote
 * listing, is caught and returned as Failure. Submission goes straight to the remote source and is
 * wrapped the same way.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.repo

import com.torlador.networksdk.common.model.exception.NetworkException

import javax.inject.Inject

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.merchant.near_me.review_detail.data.local.IReportReviewLocalDataSource
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReportReason
import my.com.dorrevia.merchant.near_me.review_detail.data.remote.IReportReviewRemoteDataSource
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportInfo

class ReportReviewRepository @Inject constructor(
    private val remoteDataSource: IReportReviewRemoteDataSource,
    private val localDataSource: IReportReviewLocalDataSource
) : IReportReviewRepository {

    /**
     * An empty timestamp means nothing was ever cached, so it counts as expired and forces a
     * remote fetch.
     */
    private fun checkIfExpired(cachedTime: String): Boolean {
        if (cachedTime.isEmpty()) {
            return true
        }
        return TimeUtils.isMoreThan24Hours(cachedTime)
    }

    override suspend fun getReportReasons(): CommonNetworkResultState<List<ReportReason>> {
        val cachedRes = localDataSource.getReportReasonList()
        // Both checks must pass; a fresh but empty cache still falls through to the network.
        if (!checkIfExpired(cachedRes.cachedTime)) {
            if (cachedRes.reportReasonList.isNotEmpty()) {
                LogUtils.d("getReportReasons: using local")
                return CommonNetworkResultState.Success(cachedRes.reportReasonList)
            }
        }
        try {
            LogUtils.d("getReportReasons: using remote")
            val res = remoteDataSource.getReportReasons()
            res?.let { listing ->
                if (listing.reportReasonList.isNotEmpty()) {
                    // Only non-empty listings reach the cache, so an empty reply never overwrites
                    // a stored list.
                    localDataSource.saveReportReasonList(listing)
                    return CommonNetworkResultState.Success(listing.reportReasonList)
                } else {
                    // Empty and null listings throw the same code, and the catch below turns
                    // either into Failure.
                    throw NetworkException("-6000")
                }
            } ?: run {
                throw NetworkException("-6000")
            }

        } catch (e: Exception) {
            return CommonNetworkResultState.Failure(e)
        }
    }

    override suspend fun submitReport(reportInfo: ReportInfo): CommonNetworkResultState<Nothing?> {
        return try {
            remoteDataSource.submitReport(reportInfo = reportInfo)
            CommonNetworkResultState.Success(null)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
    }
}
