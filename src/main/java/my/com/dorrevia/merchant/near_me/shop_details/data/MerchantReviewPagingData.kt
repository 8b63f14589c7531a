/*
 * Carries one page of a shop's reviews with its totals, ids, filter groups and optional
 * third-party acquisition. reviews and paginationData are passed up to PagingData as its item list
 * and pagination.
 */
package my.com.dorrevia.merchant.near_me.shop_details.data

import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ShopReviewFilterGroup
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

/**
 * Every field defaults to zero, empty or null, so an instance built with no arguments is an empty
 * page.
 */
open class MerchantReviewPagingData<T>(
    val totalAvailableReview: Int = 0,
    val totalWithMediaReviews: Int = 0,
    val merchantId: String = "",
    val outletId: String = "",
    val tpa: ThirdPartyAcquisition? = null,
    val reviewFilters: List<ShopReviewFilterGroup> = emptyList(),
    val reviews: List<T> = emptyList(),
    val paginationData: Pagination = Pagination()
) : PagingData<T>(paginationData, reviews)
