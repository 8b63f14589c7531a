/*
 * Describes two POST endpoints; NetworkTaskProxy builds the implementation that
 * ShopRemoteDataSourceImpl calls. Each method is a plain, non-suspend function that takes a
 * request body and returns a response DTO, and the data source converts the result field of that
 * DTO.
 */
package my.com.dorrevia.merchant.near_me.shops.data.source.remote.repository

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import my.com.dorrevia.merchant.common.data.dto.ShopFilterResultResponseDTO
import my.com.dorrevia.merchant.common.data.dto.ShopsResultResponseDTO
import my.com.dorrevia.merchant.near_me.shops.data.dto.ShopRequestDTO

interface ShopTask : NetworkTask {
    @RestPost(subUrl = "merchant/filter/criteria/query")
    fun getShopFilters(@RequestBody request: NetworkRestRequest): ShopFilterResultResponseDTO

    /**
     * Receives the ShopRequestDTO that getShops builds, including its envInfo with the
     * coordinates.
     */
    @RestPost(subUrl = "merchant/filter/query")
    fun getShops(@RequestBody shopFilterRequest: ShopRequestDTO): ShopsResultResponseDTO
}
