/*
 * Declares the REST call for a shop's profile. The network SDK proxy turns getShopDetails into a
 * POST to the merchant/brand/profile sub-URL, with ShopDetailsRequestDTO as the request body and
 * ShopDetailsResultDTO as the parsed reply.
 */
package my.com.dorrevia.merchant.near_me.shop_details.data.source.remote.repository

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.merchant.near_me.shop_details.data.dto.ShopDetailsRequestDTO
import my.com.dorrevia.merchant.near_me.shops.data.dto.ShopDetailsResultDTO

interface ShopDetailsTask : NetworkTask {

    @RestPost(subUrl = "merchant/brand/profile")
    fun getShopDetails(
        @RequestBody request: ShopDetailsRequestDTO
    ): ShopDetailsResultDTO
}
