/*
 * Request body for one page of shops; only the filter may be omitted.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

data class ShopRequestDTO(
    val userId: String,
    val pageNumber: Int,
    val pageSize: Int,
    val filter: Map<String, Any>? = null,
    val sorting: Int,
) : NetworkRestRequest()
