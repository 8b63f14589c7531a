package my.com.dorrevia.near_me.ui.review.all_review.respository

import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopReviewFilterGroup
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

/**
 * All Reviews result
 */
open class MerchantReviewPagingData<T>(
    val totalAvailableReview: Int = 0,
    val totalWithMediaReviews: Int = 0,
    val merchantId: String = "",
    val outletId: String = "",
    val tpa: ThirdPartyAcquisition? = null,
    val reviewFilters: List<ShopReviewFilterGroup> = listOf(),
    val reviews: List<T> = listOf(),
    val paginationData: Pagination = Pagination()
) : PagingData<T>(paginationData, reviews)
