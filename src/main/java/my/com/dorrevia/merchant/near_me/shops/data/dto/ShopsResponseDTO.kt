/*
 * Carries one page of shops plus pagination data from the network and turns it into PagingData of
 * Shop for the paging list.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import my.com.dorrevia.common.pagination.PaginationResponseDTO
import my.com.dorrevia.common.pagination.toPagination
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

data class ShopsResponseDTO(
    val merchants: List<ShopDTO>? = null,
    val pagination: PaginationResponseDTO? = null,
) : NetworkRestResponse() {
    @Throws(IllegalStateException::class)
    fun toShopPagination(): PagingData<Shop> = PagingData(
        pagination = pagination.toPagination(),
        items = merchants?.map { it.toShop() } ?: arrayListOf()
    )
}
