/*
 * Pages ReviewItem values with the generic PagingExecutor, adding or overriding no behaviour.
 */
package my.com.dorrevia.merchant.near_me.shop_details.data

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination.PagingExecutor

class ShopProfileReviewPagingExecutor : PagingExecutor<ReviewItem>()
