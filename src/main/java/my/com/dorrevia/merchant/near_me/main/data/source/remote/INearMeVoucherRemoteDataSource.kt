/*
 * Data source contract that returns voucher pages already mapped to domain types. It has no
 * success or failure wrapper; NearMeVoucherRepositoryImpl adds that layer.
 */
package my.com.dorrevia.merchant.near_me.main.data.source.remote

import my.com.dorrevia.merchant.near_me.main.domain.NearMeVoucherProduct
import my.com.dorrevia.merchant.near_me.main.domain.VoucherItem
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

interface INearMeVoucherRemoteDataSource {
    /**
     * 获取商品产品列表
     * @param pageNumber 页码
     * @param pageSize 每页数量
     */
    suspend fun getVoucherListing(pageNumber: Int,
                                  pageSize: Int, bizCategory: List<String>): PagingData<VoucherItem>

    /**
     * Returns a NearMeVoucherProduct, which the repository converts to VoucherProductPagingData.
     */
    suspend fun getVoucherProduct(pageNumber: Int,
                                  pageSize: Int, bizCategory: List<String>): NearMeVoucherProduct
}
