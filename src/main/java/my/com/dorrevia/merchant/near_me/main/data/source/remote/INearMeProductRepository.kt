/*
 * Repository contract for paged vouchers. Both calls take a page number, a page size and a
 * business category filter. Both wrap their page in CommonNetworkResultState, so callers branch on
 * Success or Failure.
 */
package my.com.dorrevia.merchant.near_me.main.data.source.remote

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.merchant.near_me.main.data.VoucherProductPagingData
import my.com.dorrevia.merchant.near_me.main.domain.VoucherItem
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

interface INearMeProductRepository {
    /**
     * 获取商品产品列表
     * @param pageNumber 页码
     * @param pageSize 每页数量
     */
    suspend fun getVoucherListing(
        pageNumber: Int,
        pageSize: Int,
        bizCategory: List<String>
    ): CommonNetworkResultState<PagingData<VoucherItem>>

    /**
     * Takes the same inputs as getVoucherListing, but the page arrives as VoucherProductPagingData
     * instead of plain PagingData.
     */
    suspend fun getVoucherProduct(
        pageNumber: Int,
        pageSize: Int,
        bizCategory: List<String>
    ): CommonNetworkResultState<VoucherProductPagingData<VoucherItem>>
}
