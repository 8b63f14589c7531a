/*
 * Wraps the remote data source in result states and keeps a local copy of the first discovery page
 * for use when the network fails. A discovery load turns exceptions into Failure. On success it
 * caches page 1; on failure it either clears the cache for an unsupported feature or falls back to
 * the cached items on a weak network. Merchant and shop-profile loads only wrap the remote call,
 * and the latter reshapes the result. User reviews go straight to the network task, while the
 * guide and scroll-prompt flags pass through to the local store.
 */
package my.com.dorrevia.merchant.near_me.review.data.source.remote

import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.CommonNetworkResultState.Failure
import my.com.dorrevia.common.model.CommonNetworkResultState.Success
import my.com.dorrevia.common.model.getStatusCode
import my.com.dorrevia.common.model.isWeakNetwork
import my.com.dorrevia.common.util.GpsData
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.near_me.review.data.dto.NearMeUserReviewRequestDTO
import my.com.dorrevia.merchant.near_me.review.data.source.local.INearMeReviewLocalDataSource
import my.com.dorrevia.merchant.near_me.review.domain.MerchantReview
import my.com.dorrevia.merchant.near_me.review.domain.UserReview
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ShopReviewFilterGroup
import my.com.dorrevia.merchant.near_me.shop_details.data.MerchantReviewPagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

private const val FEATURE_NOT_SUPPORTED = "FEATURE_NOT_SUPPORTED"

class NearMeReviewRepositoryImpl @Inject constructor(
    private val remoteDataSource: INearMeReviewRemoteDataSource,
    private val localDataSource: INearMeReviewLocalDataSource
) :
    INearMeReviewRepository {

    /**
     * Used only by getUserMyReviews, which calls the task directly instead of going through
     * remoteDataSource.
     */
    private val task = NetworkTaskProxy.create(NearMeReviewTask::class.java)

    // Replaces the cached discovery list with the given items
    private suspend fun insertIntoLocalDb(data: List<ReviewItem>) {
        // coroutineScope suspends until the launched job ends, so the cache write finishes before
        // the caller returns. Inside the job the delete runs before the insert, so the cache holds
        // only the latest first page.
        coroutineScope {
            launch {
                localDataSource.deleteAll()
                localDataSource.insertDiscovery(data)
            }
        }
    }

    /**
     * Example: page 1 succeeds with 10 items, so the cache is replaced by those 10. If a later
     * page 1 fails on a weak network, those 10 come back as a Success. Page 2 never reads or
     * writes the cache.
     */
    override suspend fun getDiscoverListing(
        pageSize: Int,
        page: Int,
        userId: String,
        paidContentFlag: Boolean,
        gpsData: GpsData
    ): CommonNetworkResultState<PagingData<ReviewItem>> {
        // Any Exception from the remote call, including one thrown while building the request,
        // becomes a Failure here.
        val resultState = try {
            val response = remoteDataSource.getDiscoverListing(
                pageSize,
                page,
                userId,
                paidContentFlag,
                gpsData
            )
            Success(response)
        } catch (ex: Exception) {
            Failure(ex)
        }
        return when (resultState) {
            is Failure -> {

                // Feature disabled on the server: clear the cache and show nothing
                if (resultState.getStatusCode() == "FEATURE_NOT_SUPPORTED") {
                    // Clearing the cache stops a later weak-network fallback from serving old
                    // items.
                    localDataSource.deleteAll()
                    return Success(data = PagingData())
                }

                // On a weak network the first page falls back to the cached listing
                if (resultState.isWeakNetwork() && page == 1) {
                    // Reached only for page 1; an empty cache falls through to the Failure below.
                    val data = localDataSource.getAllDiscovery()
                    if (data.isNotEmpty()) {
                        // Cached items are reported as page 1 with a size equal to their count;
                        // for example, 10 cached items give Pagination(1, 10, false).
                        return Success(
                            data = PagingData(
                                pagination = Pagination(1, data.size, false),
                                items = data
                            )
                        )
                    }
                }
                // Returns a new Failure that carries only the original throwable.
                return Failure(resultState.throwable)
            }
            is Success -> {
                // An empty page returns without touching the cache, so an empty page 1 leaves the
                // earlier cached listing in place.
                if (resultState.data.items.isEmpty()) {
                    return Success(resultState.data)
                }
                // Only the first page is cached, and it replaces whatever was stored before.
                if (page == 1) {
                    insertIntoLocalDb(data = resultState.data.items)
                }
                return Success(resultState.data)
            }
        }
    }

    /**
     * Builds a fresh list on every access, in the same order as the remote data source's filter
     * list.
     */
    override val filterList: List<ShopReviewFilterGroup>
        get() = listOf(
            ShopReviewFilterGroup(option = ReviewFilterTag.ALL),
            ShopReviewFilterGroup(option = ReviewFilterTag.WITH_MEDIA),
            ShopReviewFilterGroup(option = ReviewFilterTag.LATEST),
            ShopReviewFilterGroup(option = ReviewFilterTag.HIGHEST_RATING),
            ShopReviewFilterGroup(option = ReviewFilterTag.LOWEST_RATING)
        )

    override fun getIsShowGuide(): Boolean {
        return localDataSource.getIsShowGuide()
    }

    override fun getIsShowScrollPrompt(): Boolean {
        return localDataSource.getIsShowScrollPrompt()
    }

    /**
     * No cache or fallback here: an Exception becomes a Failure, and otherwise the mapped
     * MerchantReview is wrapped as it is.
     */
    override suspend fun getMerchantReviews(
        pageSize: Int,
        page: Int,
        userId: String,
        shopExtraInfo: ShopExtraInfo,
        selectedFilter: ReviewFilterTag
    ): CommonNetworkResultState<MerchantReview> {
        return try {
            val response = remoteDataSource.getMerchantReviews(
                pageSize = pageSize,
                page = page,
                userId = userId,
                shopExtraInfo = shopExtraInfo,
                selectedFilter = selectedFilter
            )
            Success(response)
        } catch (ex: Exception) {
            Failure(ex)
        }
    }

    /**
     * Makes the same remote call as getMerchantReviews and copies its totals, ids, TPA, filters,
     * items and pagination into MerchantReviewPagingData. A failure is re-wrapped with the same
     * throwable.
     */
    override suspend fun getShopProfileReviews(
        pageSize: Int,
        page: Int,
        userId: String,
        shopExtraInfo: ShopExtraInfo,
        selectedFilter: ReviewFilterTag
    ): CommonNetworkResultState<MerchantReviewPagingData<ReviewItem>> {
        return when (
            val response = try {
                Success(
                    remoteDataSource.getMerchantReviews(
                        pageSize = pageSize,
                        page = page,
                        userId = userId,
                        shopExtraInfo = shopExtraInfo,
                        selectedFilter = selectedFilter
                    )
                )
            } catch (ex: Exception) {
                Failure(ex)
            }
        ) {
            is Failure -> {
                Failure(response.throwable)
            }
            is Success -> {
                Success(
                    MerchantReviewPagingData(
                        totalAvailableReview = response.data.totalAvailableReview,
                        totalWithMediaReviews = response.data.totalWithMediaReviews,
                        merchantId = response.data.merchantId,
                        outletId = response.data.outletId,
                        tpa = response.data.tpa,
                        reviewFilters = response.data.reviewFilters,
                        reviews = response.data.items,
                        paginationData = response.data.pagination

                    )
                )
            }
        }
    }

    /**
     * A null result body becomes an empty UserReview inside Success, so only a thrown exception
     * produces a Failure.
     */
    override suspend fun getUserMyReviews(
        pageSize: Int,
        page: Int,
        userId: String
    ): CommonNetworkResultState<UserReview> {
        return try {
            val request = NearMeUserReviewRequestDTO(userId, page, pageSize)
            val response = task.getUserReviews(request).result
            Success(response?.toUserReviews() ?: UserReview())
        } catch (ex: Exception) {
            Failure(ex)
        }
    }

    /**
     * Both save methods write straight to the local store, with no checks in between.
     */
    override fun saveIsShowGuide(isShowGuide: Boolean) {
        localDataSource.saveIsShowGuide(isShowGuide)
    }

    override fun saveIsShowScrollPrompt(isShowScrollPrompt: Boolean) {
        localDataSource.saveIsShowScrollPrompt(isShowScrollPrompt)
    }
}
