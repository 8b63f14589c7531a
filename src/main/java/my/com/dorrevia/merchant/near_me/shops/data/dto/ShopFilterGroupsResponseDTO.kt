/*
 * Maps the response's filter list to ShopFilterGroups by converting each entry; a null list gives
 * an empty result.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import java.io.Serializable
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterGroup

data class ShopFilterGroupsResponseDTO(
    val filterList: List<ShopFilterGroupItemResponseDTO>? = null
) : Serializable {

    fun toFilterGroups(): List<ShopFilterGroup> =
        filterList?.map { it.toFilterGroup() }.orEmpty()
}
