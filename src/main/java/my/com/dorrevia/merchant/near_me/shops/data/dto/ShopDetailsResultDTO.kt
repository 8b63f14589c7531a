/*
 * Wraps an optional ShopDetailsDTO as the result field of a REST response.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

data class ShopDetailsResultDTO(
    val result: ShopDetailsDTO? = null
) : NetworkRestResponse() {
}
