package my.com.dorrevia.near_me.ui.review.all_review.respository

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination.PagingExecutor

/**
 * 商户all review的paging 加载框架参数定义
 */
class ShopProfileReviewPagingExecutor : PagingExecutor<ReviewItem>()
