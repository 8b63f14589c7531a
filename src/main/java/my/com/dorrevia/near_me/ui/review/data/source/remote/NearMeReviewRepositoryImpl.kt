/*
 * Wraps remote review fetching in a success or failure result and reshapes the domain model into
 * paging data, while scroll prompt reads and writes pass straight to the local source. Errors from
 * the remote call never escape as exceptions; they arrive as Failure.
 */
package my.com.dorrevia.near_me.ui.review.data.source.remote

import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag
import my.com.dorrevia.near_me.ui.review.all_review.respository.MerchantReviewPagingData
import my.com.dorrevia.near_me.ui.review.data.source.local.INearMeReviewLocalDataSource

/**
 * repository pattern:
 * Repository: bridges the remote and local data sources, shapes the remote result into paging data
 *
 */
@StabilityInferred(parameters = 1)
class NearMeReviewRepositoryImpl @Inject constructor(
    private val remoteDataSource: INearMeReviewRemoteDataSource,
    private val localDataSource: INearMeReviewLocalDataSource
) : INearMeReviewRepository {

    override suspend fun getShopProfileReviews(
        pageSize: Int,
        page: Int,
        brandId: String,
        selectedFilter: ReviewFilterTag
    ): CommonNetworkResultState<MerchantReviewPagingData<ReviewItem>> {
        // Any Exception thrown while fetching, including a network error, becomes a Failure
        // instead of propagating to the caller.
        val result = try {
            CommonNetworkResultState.Success(
                remoteDataSource.getMerchantReviews(
                    pageSize = pageSize,
                    page = page,
                    brandId = brandId,
                    selectedFilter = selectedFilter
                )
            )
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }

        // Success copies the fields one to one, renaming items to reviews and pagination to
        // paginationData. Failure rebuilds a Failure with the same throwable, so its type
        // parameter matches the paging result.
        return when (result) {
            is CommonNetworkResultState.Success -> CommonNetworkResultState.Success(
                MerchantReviewPagingData(
                    totalAvailableReview = result.data.totalAvailableReview,
                    totalWithMediaReviews = result.data.totalWithMediaReviews,
                    merchantId = result.data.merchantId,
                    outletId = result.data.outletId,
                    tpa = result.data.tpa,
                    reviewFilters = result.data.reviewFilters,
                    reviews = result.data.items,
                    paginationData = result.data.pagination
                )
            )

            is CommonNetworkResultState.Failure -> CommonNetworkResultState.Failure(result.throwable)
        }
    }

    /**
     * A pure passthrough; persistence rules live in the local data source.
     */
    override fun saveIsShowScrollPrompt(isShowScrollPrompt: Boolean) {
        localDataSource.saveIsShowScrollPrompt(isShowScrollPrompt)
    }

    override fun getIsShowScrollPrompt(): Boolean {
        return localDataSource.getIsShowScrollPrompt()
    }
}
